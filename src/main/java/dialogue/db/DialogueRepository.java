/*
 * Opens or reuses the process-wide MyRoomDatabase singleton and keeps its dialogue DAO. The two
 * nested AsyncTasks run insert and delete-all on a background thread against a DAO handed to them.
 */
package dialogue.db;

import android.app.Application;
import android.os.AsyncTask;

import com.rallato.pictalking.faceaianimator.RoomDatabase.MyRoomDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

    public final class DialogueRepository {

        public DialogueDao dao;

        public static final class InsertDialogueTask extends AsyncTask<Dialogue, Void, Void> {

            public final DialogueDao dao;

            public InsertDialogueTask(DialogueDao dao) {
                this.dao = dao;
            }

            @Override
            public Void doInBackground(Dialogue[] params) {

                Intrinsics.checkNotNullParameter(params, "params");
                DialogueDao dao = this.dao;

                // With a null DAO the task finishes without doing anything.
                if(dao != null) {

                    // Only the first argument is inserted; any further Dialogue arguments are
                    // ignored.
                    dao.insert(params[0]);
                }

                return null;
            }


        }

        public static final class DeleteDialoguesTask extends AsyncTask<Dialogue, Void, Void> {

            public final DialogueDao dao;

            @Override
            public Void doInBackground(Dialogue[] params) {

            Intrinsics.checkNotNullParameter(params, "params");
            DialogueDao dao = this.dao;
            if (dao != null) {

                // The params are not used; every row of the table is removed.
                dao.deleteAll();
                return null;
            } else {
                return null;
            }
        }

            public DeleteDialoguesTask(DialogueDao dao) {
            this.dao = dao;
        }
    }

        public DialogueRepository(Application application) {
            Intrinsics.checkNotNullParameter(application, "application");

            // builds the shared database once
            synchronized (RoomDatabase.class) {
                if (MyRoomDatabase.instance == null) {
                    RoomDatabase.Builder<MyRoomDatabase> builder = Room.databaseBuilder(application.getApplicationContext(), MyRoomDatabase.class, "Pic_TalkDatabase");
                    // When the schema version changes without a migration, Room drops and
                    // recreates the tables, losing stored dialogues.
                    builder.fallbackToDestructiveMigration();
                    // Lets DAO calls run on the main thread without Room throwing.
                    builder.allowMainThreadQueries();
                    MyRoomDatabase.instance = builder.build();
                }
            }

            MyRoomDatabase db = MyRoomDatabase.instance;

            this.dao = db.dialogueDao();

    }
}
