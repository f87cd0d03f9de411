/*
 * Implements the Room database over one table, `dialoges`, whose three text columns each carry a
 * unique index. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates
 * and opens the schema at version 3, and then hands it to the configured SQLite helper factory.
 * clearAllTables empties the table inside a transaction, and createInvalidationTracker watches the
 * same table so that observers learn of writes. dialogueDao builds one DialogueDaoImpl lazily with
 * double-checked locking, and all callers share it.
 */
package com.rallato.pictalking.faceaianimator.RoomDatabase;

import android.content.Context;

import dialogue.db.DialogueDao;
import dialogue.db.DialogueDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    /**
     * Volatile, so the unlocked first read in dialogueDao sees a fully built DAO that another
     * thread wrote under the lock.
     */
    public volatile DialogueDao dialogueDaoInstance;
    
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(3) sets schema version 3. The two hash strings after the delegate are the
        // identity hash, compared with room_master_table when the database opens, and the legacy
        // hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, and the three text columns get unique indexes below.
                // Inserting a repeated key, dialogue text or audio URL therefore hits a constraint
                // conflict unless the insert picks another conflict policy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dialoges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dialogue_key` TEXT NOT NULL, `full_dialogue` TEXT NOT NULL, `audio_url` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_dialogue_key` ON `dialoges` (`dialogue_key`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_full_dialogue` ON `dialoges` (`full_dialogue`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dialoges_audio_url` ON `dialoges` (`audio_url`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema hash; it must match the first hash passed to RoomOpenHelper below,
                // or the open check fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e367281ff3057fe5c4b2832cc302ea45')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only the data table is dropped, when Room rebuilds the schema; createAllTables
                // then recreates it.
                _db.execSQL("DROP TABLE IF EXISTS `dialoges`");
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    final int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // The callbacks do no work here; each one is only null-checked.
                        Objects.requireNonNull(MyRoomDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file so each registered callback can act on
                // it. The null check covers a configuration with no callbacks.
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    final int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open database before internalInitInvalidationTracker(_db) and the
                // callbacks run, so they see it set.
                MyRoomDatabase_Impl.this.mDatabase = _db;
                MyRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyRoomDatabase_Impl.this.mCallbacks != null) {
                    final int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration; this schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Builds the expected shape of `dialoges` and compares it with what TableInfo.read
                // finds on disk. Any difference in columns, foreign keys or indexes fails the open
                // with both shapes in the message. For id, the arguments mean INTEGER, not null,
                // first primary-key column and no default; primary-key position 0 on the text
                // columns means they are not part of the key.
                final HashMap<String, TableInfo.Column> _columnsDialoges = new HashMap<String, TableInfo.Column>(4);
                _columnsDialoges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDialoges.put("dialogue_key", new TableInfo.Column("dialogue_key", "TEXT", true, 0, null, 1));
                _columnsDialoges.put("full_dialogue", new TableInfo.Column("full_dialogue", "TEXT", true, 0, null, 1));
                _columnsDialoges.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDialoges = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDialoges = new HashSet<TableInfo.Index>(3);
                _indicesDialoges.add(new TableInfo.Index("index_dialoges_dialogue_key", true, Arrays.asList("dialogue_key")));
                _indicesDialoges.add(new TableInfo.Index("index_dialoges_full_dialogue", true, Arrays.asList("full_dialogue")));
                _indicesDialoges.add(new TableInfo.Index("index_dialoges_audio_url", true, Arrays.asList("audio_url")));
                final TableInfo _infoDialoges = new TableInfo("dialoges", _columnsDialoges, _foreignKeysDialoges, _indicesDialoges);
                final TableInfo _existingDialoges = TableInfo.read(_db, "dialoges");
                if (!_infoDialoges.equals(_existingDialoges)) {
                    return new RoomOpenHelper.ValidationResult(false, "dialoges(com.rallato.pictalking.faceaianimator.RoomDatabase.RoomModel).\n"
                            + " Expected:\n" + _infoDialoges + "\n"
                            + " Found:\n" + _existingDialoges);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e367281ff3057fe5c4b2832cc302ea45", "b31ae9bbc5bf67bcb60231768880f234");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A database can't be built without a context, so this fails before the factory is asked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper comes from the configured factory.
        final SupportSQLiteOpenHelper.Factory _factory = configuration.sqliteOpenHelperFactory;
        // A null name gives an in-memory database. noBackupDirectory(false) keeps the file in the
        // normal databases directory.
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build());
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes rows but keeps the table, its indexes and the AUTOINCREMENT counter, so if
            // the last id was 7 the next insert gets 8.
            _db.execSQL("DELETE FROM `dialoges`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends first so that the checkpoint and VACUUM run outside it. VACUUM
            // can't run inside a transaction, so the inTransaction check skips it while a caller
            // still holds an outer one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only `dialoges` is
        // tracked; writes to it notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dialoges");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // DialogueDao needs no type converters, so it maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DialogueDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DialogueDao dialogueDao() {
        // Skips the lock once the DAO exists. The second null check under the lock stops two
        // threads that both saw null from building two DAOs.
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
