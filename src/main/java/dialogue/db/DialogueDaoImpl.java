/*
 * Implements DialogueDao over a RoomDatabase. Writes run inside a transaction, and reads return
 * LiveData from the invalidation tracker that reruns the query whenever the "dialoges" table
 * changes while observed. Each query selects one column ordered by id, so lists read from the same
 * table state line up by position across the three getters.
 */
package dialogue.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DialogueDaoImpl implements DialogueDao {

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Dialogue> __insertionAdapterOfDialogue;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @Override
    public void insert(Dialogue dialogue) {
        // Room's guard against calling this blocking method while a coroutine-based transaction is
        // open.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfDialogue.insert(dialogue);
            // If insert throws, this is skipped and endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public LiveData<List<String>> getDialogueKeys() {
        // The pooled statement is returned to Room only in the callable's finalize, so it lives as
        // long as the LiveData that holds the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dialogue_key FROM  dialoges ORDER BY  id ASC", 0);
        // inTransaction false: each rerun queries the table outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(DialogueDaoImpl.this.__db, _statement, false, null);
                List<String> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Null column values become null list entries, so the list size always
                        // equals the row count.
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


    @Override
    public LiveData<List<String>> getFullDialogues() {
        // Same mechanism as getDialogueKeys, so the entry at a given index belongs to the same row
        // as the key at that index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  full_dialogue FROM dialoges ORDER BY id ASC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(DialogueDaoImpl.this.__db, _statement, false, null);
                List<String> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is released only after the transaction ends, so it can be reused by
        // the next deleteAll.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();

            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    @Override
    public LiveData<List<String>> getAudioUrls() {
        // Same mechanism and ordering as getDialogueKeys and getFullDialogues.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT audio_url FROM  dialoges ORDER BY  id ASC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(DialogueDaoImpl.this.__db, _statement, false, null);
                List<String> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    public DialogueDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfDialogue = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound 0 into NULL, so the row's id is left to the database.
                return "INSERT OR REPLACE INTO `dialoges` (`id`,`dialogue_key`,`full_dialogue`,`audio_url`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                Dialogue dialogue = (Dialogue)value;
                // id 0 lets the database assign the next id
                stmt.bindLong(1, 0);

                // Null fields are bound as SQL NULL rather than passed to bindString.
                if (dialogue.dialogueKeyword == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, dialogue.dialogueKeyword);
                }

                if (dialogue.fullDialogue == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, dialogue.fullDialogue);
                }

                if (dialogue.audioUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, dialogue.audioUrl);
                }

            }
        };
        // One compiled DELETE statement shared across calls and handed out by acquire.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM  dialoges";
            }
        };
    }
}
