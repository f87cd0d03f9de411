package dialogue.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import f.v.e_2;
import f.v.j_2;
import f.v.l_2;
import f.v.o;
import f.x.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DialogueDaoImpl implements DialogueDao {

    public final j_2 __db;
    public final e_2<Dialogue> __insertionAdapterOfDialogue;
    public final o __preparedStmtOfDeleteAll;

    @Override
    public void insert(Dialogue note) {
        // Insert runs inside one transaction; the commit mark is set only after a successful
        // insert, so a failure rolls back.
        this.__db.b();
        this.__db.c();

        try {
            this.__insertionAdapterOfDialogue.f(note);
            this.__db.n();
        } finally {
            this.__db.f();
        }

    }

    @Override
    public LiveData<List<String>> getDialogueKeys() {
        final l_2 _statement = l_2.d("SELECT dialogue_key FROM  dialoges ORDER BY  id ASC", 0);
        // The LiveData re-runs the query whenever the dialoges table changes.
        return this.__db.e.b(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = f.v.r.b.c(DialogueDaoImpl.this.__db, _statement, false, null);
                List<String> _result;
                try {
                    // A NULL column becomes a null entry, so list sizes stay aligned across the
                    // three queries.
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
                // Releases the query statement when the callable is collected.
                _statement.e();
            }
        });
    }


    @Override
    public LiveData<List<String>> getFullDialogues() {
        final l_2 _statement = l_2.d("SELECT  full_dialogue FROM dialoges ORDER BY id ASC", 0);
        return this.__db.e.b(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = f.v.r.b.c(DialogueDaoImpl.this.__db, _statement, false, null);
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
                _statement.e();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The prepared delete statement is borrowed here and must be returned in the finally block
        // even if execution fails.
        f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();

        try {
            _stmt.D();

            this.__db.n();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteAll.d((f_2)_stmt);
        }

    }

    @Override
    public LiveData<List<String>> getAudioUrls() {
        final l_2 _statement = l_2.d("SELECT audio_url FROM  dialoges ORDER BY  id ASC", 0);
        return this.__db.e.b(new String[]{"dialoges"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = f.v.r.b.c(DialogueDaoImpl.this.__db, _statement, false, null);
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
                _statement.e();
            }
        });
    }

    public DialogueDaoImpl(j_2 __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfDialogue = (e_2)(new e_2(__db) {
            @Override
            public String c() {
                // nullif turns a bound 0 into NULL, so SQLite assigns a fresh id and REPLACE never
                // hits an existing row by id.
                return "INSERT OR REPLACE INTO `dialoges` (`id`,`dialogue_key`,`full_dialogue`,`audio_url`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(f_2 stmt, Object value) {
                Dialogue value2 = (Dialogue)value;
                // id 0 lets the database assign the next id
                stmt.q0(1, 0);

                // Null fields are bound as SQL NULL instead of failing the bind.
                if (value2.dialogueKeyword == null) {
                    stmt.K(2);
                } else {
                    stmt.t(2, value2.dialogueKeyword);
                }

                if (value2.fullDialogue == null) {
                    stmt.K(3);
                } else {
                    stmt.t(3, value2.fullDialogue);
                }

                if (value2.audioUrl == null) {
                    stmt.K(4);
                } else {
                    stmt.t(4, value2.audioUrl);
                }

            }
        });
        this.__preparedStmtOfDeleteAll =(o)(new o(__db) {
            @Override
            public String c() {
                return "DELETE FROM  dialoges";
            }
        });
    }
}
