package com.rallato.pictalking.faceaianimator.RoomDatabase;

import android.content.Context;

import dialogue.db.DialogueDao;
import dialogue.db.DialogueDaoImpl;

import f.v.i_2;
import f.v.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    public volatile DialogueDao dialogueDaoInstance;
    
    @Override
    public f.x.a.c_2 e(f.v.c_2 arg0) {
        final k_2 _openCallback = new k_2(arg0, new k_2.a(3) {
            @Override
            public void a(final f.x.a.b _db) {
                // The unique indexes mean a second row with the same key, dialogue text or audio
                // URL cannot be inserted.
                _db.r("CREATE TABLE IF NOT EXISTS `dialoges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dialogue_key` TEXT NOT NULL, `full_dialogue` TEXT NOT NULL, `audio_url` TEXT NOT NULL)");
                _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_dialogue_key` ON `dialoges` (`dialogue_key`)");
                _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_full_dialogue` ON `dialoges` (`full_dialogue`)");
                _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_audio_url` ON `dialoges` (`audio_url`)");
                _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema hash; it must match the first hash passed to k_2 below,
                // or the open check fails.
                _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e367281ff3057fe5c4b2832cc302ea45')");
            }

            @Override
            public void b(final f.x.a.b _db) {
                // Drops the table and all its rows; only the create step above can rebuild it.
                _db.r("DROP TABLE IF EXISTS `dialoges`");
                if (MyRoomDatabase_Impl.this.h != null) {
                    final int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // The callbacks do no work here; each one is only null-checked.
                        Objects.requireNonNull(MyRoomDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(final f.x.a.b _db) {
                if (MyRoomDatabase_Impl.this.h != null) {
                    final int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final f.x.a.b _db) {
                // Stores the open database before k(_db) and the callbacks run, so they see it
                // set.
                MyRoomDatabase_Impl.this.a_4 = _db;
                MyRoomDatabase_Impl.this.k(_db);
                if (MyRoomDatabase_Impl.this.h != null) {
                    final int _size = MyRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void e(final f.x.a.b _db) {
            }

            @Override
            public void f(final f.x.a.b _db) {
                f.v.r.b.a(_db);
            }

            @Override
            public k_2.b g(final f.x.a.b _db) {
                // These column, index and foreign-key sets must match the CREATE statements above
                // exactly, or the equals check below fails.
                final HashMap<String, f.v.r.c_2.a> _columnsDialoges = new HashMap<String, f.v.r.c_2.a>(4);
                _columnsDialoges.put("id", new f.v.r.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsDialoges.put("dialogue_key", new f.v.r.c_2.a("dialogue_key", "TEXT", true, 0, null, 1));
                _columnsDialoges.put("full_dialogue", new f.v.r.c_2.a("full_dialogue", "TEXT", true, 0, null, 1));
                _columnsDialoges.put("audio_url", new f.v.r.c_2.a("audio_url", "TEXT", true, 0, null, 1));
                final HashSet<f.v.r.c_2.b> _foreignKeysDialoges = new HashSet<f.v.r.c_2.b>(0);
                final HashSet<f.v.r.c_2.d> _indicesDialoges = new HashSet<f.v.r.c_2.d>(3);
                _indicesDialoges.add(new f.v.r.c_2.d("index_dialoges_dialogue_key", true, Arrays.asList("dialogue_key")));
                _indicesDialoges.add(new f.v.r.c_2.d("index_dialoges_full_dialogue", true, Arrays.asList("full_dialogue")));
                _indicesDialoges.add(new f.v.r.c_2.d("index_dialoges_audio_url", true, Arrays.asList("audio_url")));
                final f.v.r.c_2 _infoDialoges = new f.v.r.c_2("dialoges", _columnsDialoges, _foreignKeysDialoges, _indicesDialoges);
                final f.v.r.c_2 _existingDialoges = f.v.r.c_2.a(_db, "dialoges");
                // A mismatch returns false with both schemas in the message instead of throwing
                // here.
                if (!_infoDialoges.equals(_existingDialoges)) {
                    return new k_2.b(false, "dialoges(com.rallato.pictalking.faceaianimator.RoomDatabase.RoomModel).\n"
                            + " Expected:\n" + _infoDialoges + "\n"
                            + " Found:\n" + _existingDialoges);
                }
                return new k_2.b(true, null);
            }
        }, "e367281ff3057fe5c4b2832cc302ea45", "b31ae9bbc5bf67bcb60231768880f234");
        final Context _context = arg0.b;
        final String _name = arg0.c;
        // The context is checked before the helper is built, so a missing context fails here with
        // a clear message.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; the helper is built directly.
        final f.x.a.g.c_2 _factory = (f.x.a.g.c_2) arg0.a;
        // The false flag is passed through to the helper as given.
        return new f.x.a.g.b(_context, _name, _openCallback, false);
    }

    @Override
    public i_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the tables whose changes are tracked; it must name every table created above.
        return new i_2(this, _shadowTablesMap, _viewTables, "dialoges");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DialogueDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DialogueDao dialogueDao() {
        // Double-checked creation: the volatile field lets the fast path skip the lock, and the
        // second check inside the lock stops two threads each building a DAO.
        if (dialogueDaoInstance != null) {
            return dialogueDaoInstance;
        } else {
            synchronized(this) {
                if(dialogueDaoInstance == null) {
                    dialogueDaoInstance = new DialogueDaoImpl(this);
                }
                return dialogueDaoInstance;
            }
        }
    }
}
