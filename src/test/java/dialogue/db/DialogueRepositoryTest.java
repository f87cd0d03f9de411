/*
 * Robolectric tests of the dialogue storage: rows are inserted through the repository's
 * InsertDialogueTask and read back through three LiveData queries whose lists line up index by
 * index. DeleteDialoguesTask empties the table, and a second row with the same keyword replaces
 * the first. After each test the database singleton is closed and cleared, so the next test opens
 * a fresh one.
 */
package dialogue.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.rallato.pictalking.faceaianimator.RoomDatabase.MyRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogueRepositoryTest {

    @After
    public void closeDatabase() {
        MyRoomDatabase.instance.close();
        MyRoomDatabase.instance = null;
    }

    /** Observes the LiveData until the query on Room's executor has delivered a value. */
    static <T> T valueOf(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void insert(DialogueDao dao, String key, String full, String audio) throws Exception {
        // get() blocks until the insert has finished, so the reads that follow see the row.
        new DialogueRepository.InsertDialogueTask(dao).execute(new Dialogue(key, full, audio)).get();
    }

    @Test
    public void insertedDialoguesComeBackAlignedInIdOrderAndDeleteEmptiesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DialogueDao dao = new DialogueViewModel(app).repository.dao;
        insert(dao, "hello", "Hello there", "http://host/hello.mp3");
        insert(dao, "bye", "Good bye", "http://host/bye.mp3");

        // Index i of each list belongs to the same row: hello goes with Hello there and hello.mp3.
        assertEquals(Arrays.asList("hello", "bye"), valueOf(dao.getDialogueKeys()));
        assertEquals(Arrays.asList("Hello there", "Good bye"), valueOf(dao.getFullDialogues()));
        assertEquals(Arrays.asList("http://host/hello.mp3", "http://host/bye.mp3"), valueOf(dao.getAudioUrls()));

        new DialogueRepository.DeleteDialoguesTask(dao).execute().get();
        // A new repository reaches the same database, and it reports no keys after the delete.
        assertEquals(0, valueOf(new DialogueRepository(app).dao.getDialogueKeys()).size());
    }

    @Test
    public void aSecondRowWithTheSameKeywordReplacesTheFirst() throws Exception {
        DialogueDao dao = new DialogueRepository(RuntimeEnvironment.getApplication()).dao;
        insert(dao, "hello", "Hello there", "http://host/hello.mp3");
        insert(dao, "bye", "Good bye", "http://host/bye.mp3");
        insert(dao, "hello", "Hello again", "http://host/hello2.mp3");

        List<String> keys = valueOf(dao.getDialogueKeys());
        // hello now comes after bye, so the replacing row ranks as the newest, and the old Hello
        // there is gone.
        assertEquals(Arrays.asList("bye", "hello"), keys);
        assertEquals(Arrays.asList("Good bye", "Hello again"), valueOf(dao.getFullDialogues()));
    }
}
