/*
 * Room database implementation for AppDataBase: it supplies the SQLite open helper, the
 * invalidation tracker, table clearing and the two DAO instances. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates the history and subscription tables on a new file, and
 * checks their layout against the expected schema after a migration. On each open, the delegate
 * stores the connection, starts invalidation tracking and then runs the callbacks registered in
 * AppDataBase.buildDatabase. The DAO getters build each DAO once per database object and pass it
 * this instance, so the DAOs share its connection and transactions.
 */
package com.tortemex.ecarxfm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.subscribe.dao.AudioHistoryDaoImpl;
import app.db.subscribe.dao.SubscribeDaoImpl;

import com.tortemex.ecarxfm.db.dao.FMHistoricalRecordDao;
import com.tortemex.ecarxfm.db.dao.FMSubscribeDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so the unlocked null check in getHistoricalRecordDao sees a fully built DAO written
     * by another thread.
     */
    public volatile FMHistoricalRecordDao historicalRecordDao;

    public volatile FMSubscribeDao subscribeDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here matches the @Database version. The first hash string is the same identity
        // value that createAllTables writes into room_master_table, so a file created here matches
        // on later opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fm_audio_historical_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `max_length` INTEGER NOT NULL, `already_play_length` INTEGER NOT NULL, `audio_url` TEXT, `audio_id` TEXT, `is_free` TEXT, `programName` TEXT, `programId` TEXT, `smallImage` TEXT, `largeImage` TEXT, `title` TEXT, `create_time` INTEGER NOT NULL, `price` REAL NOT NULL, `is_buy` REAL NOT NULL, `param1` TEXT, `param2` TEXT, `param3` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fm_audio_subscribe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `program_id` TEXT, `sub_state` INTEGER NOT NULL, `user_id` TEXT, `program_logo` TEXT, `title` TEXT, `param1` TEXT, `param2` TEXT, `param3` TEXT)");
                // Unique over the pair, so a program can be stored only once per user. SQLite
                // treats NULLs as distinct in a unique index, so two rows with program_id "p1" and
                // a null user_id are both accepted.
                _db.execSQL("CREATE UNIQUE INDEX `index_fm_audio_subscribe_program_id_user_id` ON `fm_audio_subscribe` (`program_id`, `user_id`)");
                // room_master_table keeps the identity value that Room checks on open to tell
                // whether the file's schema still matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b081b87ca7f434e02c9f3f91e9af830b\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `fm_audio_historical_record`");
                _db.execSQL("DROP TABLE IF EXISTS `fm_audio_subscribe`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables; the callback
                // from buildDatabase just logs here.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so the tracker setup and the callbacks below work against
                // this connection. The buildDatabase callback then copies it into
                // AppDataBase.database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each expected column is given as name, SQL type, not-null flag and primary-key
                // position (1 for id, 0 otherwise), the same form TableInfo.read reports for the
                // live table.
                final HashMap<String, TableInfo.Column> _columnsFmAudioHistoricalRecord = new HashMap<String, TableInfo.Column>(17);
                _columnsFmAudioHistoricalRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFmAudioHistoricalRecord.put("max_length", new TableInfo.Column("max_length", "INTEGER", true, 0));
                _columnsFmAudioHistoricalRecord.put("already_play_length", new TableInfo.Column("already_play_length", "INTEGER", true, 0));
                _columnsFmAudioHistoricalRecord.put("audio_url", new TableInfo.Column("audio_url", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("audio_id", new TableInfo.Column("audio_id", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("programName", new TableInfo.Column("programName", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("programId", new TableInfo.Column("programId", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("smallImage", new TableInfo.Column("smallImage", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("largeImage", new TableInfo.Column("largeImage", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsFmAudioHistoricalRecord.put("price", new TableInfo.Column("price", "REAL", true, 0));
                _columnsFmAudioHistoricalRecord.put("is_buy", new TableInfo.Column("is_buy", "REAL", true, 0));
                _columnsFmAudioHistoricalRecord.put("param1", new TableInfo.Column("param1", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("param2", new TableInfo.Column("param2", "TEXT", false, 0));
                _columnsFmAudioHistoricalRecord.put("param3", new TableInfo.Column("param3", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFmAudioHistoricalRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFmAudioHistoricalRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFmAudioHistoricalRecord = new TableInfo("fm_audio_historical_record", _columnsFmAudioHistoricalRecord, _foreignKeysFmAudioHistoricalRecord, _indicesFmAudioHistoricalRecord);
                final TableInfo _existingFmAudioHistoricalRecord = TableInfo.read(_db, "fm_audio_historical_record");
                // Any difference in columns, foreign keys or indices stops the open, with both
                // descriptions in the message; for example, a migration that left create_time
                // nullable would fail here.
                if (!_infoFmAudioHistoricalRecord.equals(_existingFmAudioHistoricalRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle fm_audio_historical_record(com.tortemex.ecarxfm.db.entities.AudioMediaEntity).\n"
                            + " Expected:\n" + _infoFmAudioHistoricalRecord + "\n"
                            + " Found:\n" + _existingFmAudioHistoricalRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsFmAudioSubscribe = new HashMap<String, TableInfo.Column>(9);
                _columnsFmAudioSubscribe.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFmAudioSubscribe.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("sub_state", new TableInfo.Column("sub_state", "INTEGER", true, 0));
                _columnsFmAudioSubscribe.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("program_logo", new TableInfo.Column("program_logo", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("param1", new TableInfo.Column("param1", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("param2", new TableInfo.Column("param2", "TEXT", false, 0));
                _columnsFmAudioSubscribe.put("param3", new TableInfo.Column("param3", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFmAudioSubscribe = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFmAudioSubscribe = new HashSet<TableInfo.Index>(1);
                // The unique index must be listed here as well, or a table made by createAllTables
                // would never equal the expected info.
                _indicesFmAudioSubscribe.add(new TableInfo.Index("index_fm_audio_subscribe_program_id_user_id", true, Arrays.asList("program_id", "user_id")));
                final TableInfo _infoFmAudioSubscribe = new TableInfo("fm_audio_subscribe", _columnsFmAudioSubscribe, _foreignKeysFmAudioSubscribe, _indicesFmAudioSubscribe);
                final TableInfo _existingFmAudioSubscribe = TableInfo.read(_db, "fm_audio_subscribe");
                if (!_infoFmAudioSubscribe.equals(_existingFmAudioSubscribe)) {
                    throw new IllegalStateException("Migration didn't properly handle fm_audio_subscribe(com.tortemex.ecarxfm.db.entities.SubscribeEntity).\n"
                            + " Expected:\n" + _infoFmAudioSubscribe + "\n"
                            + " Found:\n" + _existingFmAudioSubscribe);
                }
            }
        }, "b081b87ca7f434e02c9f3f91e9af830b", "cefec25d2bf41aa789f4b5978fe85ed7");
        // The helper uses the configured file name, which buildDatabase sets to
        // AppDataBase.DATABASE_NAME. _openCallback receives SQLite's create, upgrade and open
        // events and forwards them to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both table names are registered, so observers of either table are told when a write
        // changes it.
        return new InvalidationTracker(this, "fm_audio_historical_record", "fm_audio_subscribe");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, which
        // AppDataBase.buildDatabase does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // statement fails, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `fm_audio_historical_record`");
            _db.execSQL("DELETE FROM `fm_audio_subscribe`");
            super.setTransactionSuccessful();
        } finally {
            // Rolls back if setTransactionSuccessful was not reached. The checkpoint then moves
            // logged pages into the main file before VACUUM compacts it.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside an open transaction, so it is skipped when clearAllTables was
            // called from within an outer transaction that is still running.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FMHistoricalRecordDao getHistoricalRecordDao() {
        // Double-checked lazy creation: once the DAO is set, the fast path skips locking, and the
        // second check under the lock stops two threads from each building one.
        if (historicalRecordDao != null) {
            return historicalRecordDao;
        } else {
            synchronized (this) {
                if (historicalRecordDao == null) {
                    historicalRecordDao = new AudioHistoryDaoImpl(this);
                }
                return historicalRecordDao;
            }
        }
    }

    @Override
    public FMSubscribeDao getSubscribeDao() {
        if (subscribeDao != null) {
            return subscribeDao;
        } else {
            synchronized (this) {
                if(subscribeDao == null) {
                    // Same lazy pattern as getHistoricalRecordDao, building one SubscribeDaoImpl
                    // per database object.
                    subscribeDao = new SubscribeDaoImpl(this);
                }
                return subscribeDao;
            }
        }
    }
}
