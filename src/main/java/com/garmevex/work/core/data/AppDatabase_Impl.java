/*
 * Implements the Room database declared by AppDatabase: it creates, validates and clears the
 * cached_messages and pending_messages tables. Room calls createOpenHelper while building the
 * database. The delegate inside creates the tables on a fresh file and, on each open, checks that
 * the stored schema matches the expected columns and indices. It also starts the invalidation
 * tracker, which watches both tables. The DAO getters create MessageDao_Impl and
 * PendingMessageDao_Impl lazily and cache one of each in volatile fields.
 */
package com.garmevex.work.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import callbacks.CallbackCast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Created lazily by messageDao(); volatile for the double-checked locking there.
     */
    private volatile MessageDao _messageDao;
    private volatile PendingMessageDao _pendingMessageDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, since the deletes,
        // checkpoint and VACUUM below do blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so the two tables are emptied together or, on
            // failure, not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cached_messages`");
            _db.execSQL("DELETE FROM `pending_messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint moves the committed deletes
            // into the main database file before it is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so the step is skipped when the
            // caller still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        Map shadowTablesMap = new HashMap(0);
        Map viewTables = new HashMap(0);
        // Lists both tables so that queries observing them are notified after writes; the empty
        // maps mean there are no shadow tables or views to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "cached_messages", "pending_messages");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version 1 given to the delegate matches the version on the @Database annotation. The
        // first of the two strings after the delegate is the same identity hash that
        // createAllTables writes into room_master_table.
        RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // message_id is the primary key, so a second row with the same id conflicts.
                // sender_avatar is the only nullable column, and created_at is REAL here while
                // pending_messages stores it as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cached_messages` (`message_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `seq` INTEGER NOT NULL, `sender_id` TEXT NOT NULL, `sender_type` TEXT NOT NULL, `content` TEXT NOT NULL, `message_type` TEXT NOT NULL, `mention_all` INTEGER NOT NULL, `attachment_url` TEXT NOT NULL, `sender_name` TEXT NOT NULL, `sender_avatar` TEXT, `created_at` REAL NOT NULL, `mentions_json` TEXT NOT NULL, `cached_at` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
                // The index is not unique, so many messages can share a conversation_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_cached_messages_conversation_id` ON `cached_messages` (`conversation_id`)");
                // Pending rows are keyed by client_request_id and keep their mention ids as JSON
                // text columns rather than in separate tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_messages` (`client_request_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `content` TEXT NOT NULL, `message_type` TEXT NOT NULL, `attachment_url` TEXT NOT NULL, `mention_user_ids_json` TEXT NOT NULL, `mention_agent_ids_json` TEXT NOT NULL, `mention_all` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`client_request_id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pending_messages_conversation_id` ON `pending_messages` (`conversation_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that is checked on later opens; INSERT OR REPLACE
                // keeps a single row if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ac0efb2a02235dec0cf74a5e4d3500d')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop run on a file where either table is already missing.
                db.execSQL("DROP TABLE IF EXISTS `cached_messages`");
                db.execSQL("DROP TABLE IF EXISTS `pending_messages`");
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    if (it.hasNext()) {
                        CallbackCast.cast(it.next());
                        throw null;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    if (it.hasNext()) {
                        CallbackCast.cast(it.next());
                        throw null;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection and starts the invalidation tracker on it before the
                // callback list is walked.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator it = callbacks.iterator();
                    if (it.hasNext()) {
                        CallbackCast.cast(it.next());
                        throw null;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives the name, the SQL type, the NOT NULL flag and the primary-key
                // position, where 1 marks the only key column and 0 marks a column outside the
                // key.
                Map _columnsCachedMessages = new HashMap(14);
                _columnsCachedMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
                _columnsCachedMessages.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
                _columnsCachedMessages.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("sender_type", new TableInfo.Column("sender_type", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("mention_all", new TableInfo.Column("mention_all", "INTEGER", true, 0, null, 1));
                _columnsCachedMessages.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("sender_name", new TableInfo.Column("sender_name", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("sender_avatar", new TableInfo.Column("sender_avatar", "TEXT", false, 0, null, 1));
                _columnsCachedMessages.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, null, 1));
                _columnsCachedMessages.put("mentions_json", new TableInfo.Column("mentions_json", "TEXT", true, 0, null, 1));
                _columnsCachedMessages.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
                Set _foreignKeysCachedMessages = new HashSet(0);
                Set _indicesCachedMessages = new HashSet(1);
                _indicesCachedMessages.add(new TableInfo.Index("index_cached_messages_conversation_id", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
                // The expected table is compared with the one TableInfo.read finds in the file, so
                // any added, renamed or retyped column, or any changed index, fails validation.
                TableInfo _infoCachedMessages = new TableInfo("cached_messages", _columnsCachedMessages, _foreignKeysCachedMessages, _indicesCachedMessages);
                TableInfo _existingCachedMessages = TableInfo.read(db, "cached_messages");
                if (!_infoCachedMessages.equals(_existingCachedMessages)) {
                    // A false result carries the expected and found descriptions, and
                    // RoomOpenHelper then refuses to open the database with that message.
                    return new RoomOpenHelper.ValidationResult(false, "cached_messages(com.garmevex.work.core.data.MessageEntity).\n Expected:\n" + _infoCachedMessages + "\n Found:\n" + _existingCachedMessages);
                }
                Map _columnsPendingMessages = new HashMap(9);
                _columnsPendingMessages.put("client_request_id", new TableInfo.Column("client_request_id", "TEXT", true, 1, null, 1));
                _columnsPendingMessages.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("mention_user_ids_json", new TableInfo.Column("mention_user_ids_json", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("mention_agent_ids_json", new TableInfo.Column("mention_agent_ids_json", "TEXT", true, 0, null, 1));
                _columnsPendingMessages.put("mention_all", new TableInfo.Column("mention_all", "INTEGER", true, 0, null, 1));
                // INTEGER here, unlike the REAL created_at of cached messages. This must stay in
                // step with the CREATE TABLE statement above, or every open fails validation.
                _columnsPendingMessages.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                Set _foreignKeysPendingMessages = new HashSet(0);
                Set _indicesPendingMessages = new HashSet(1);
                _indicesPendingMessages.add(new TableInfo.Index("index_pending_messages_conversation_id", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
                TableInfo _infoPendingMessages = new TableInfo("pending_messages", _columnsPendingMessages, _foreignKeysPendingMessages, _indicesPendingMessages);
                TableInfo _existingPendingMessages = TableInfo.read(db, "pending_messages");
                if (!_infoPendingMessages.equals(_existingPendingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_messages(com.garmevex.work.core.data.PendingMessageEntity).\n Expected:\n" + _infoPendingMessages + "\n Found:\n" + _existingPendingMessages);
                }
                // Reached only when both tables match, which lets the open go ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ac0efb2a02235dec0cf74a5e4d3500d", "bd20561d528d433f15c8a9bfd3e80dff");
        // The helper is created with the configured file name and with RoomOpenHelper as its
        // callback, so the table creation and validation above run when the file is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_roomOpenHelper).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Object> getAutoMigrations(Map<Class<Object>, Object> autoMigrationsSpecs) {
        // There are no auto-migrations, and none of them needs a spec.
        return new ArrayList<>();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation asks for, so Room
        // can check that those converters were supplied.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PendingMessageDao.class, PendingMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.garmevex.work.core.data.AppDatabase
    public MessageDao messageDao() {
        // Fast path without locking once the DAO exists; the synchronized block checks again, so
        // concurrent first callers share one instance.
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDao_Impl(this);
            }
        }
        return this._messageDao;
    }

    @Override // com.garmevex.work.core.data.AppDatabase
    public PendingMessageDao pendingMessageDao() {
        // Same double-checked pattern as messageDao(), locking on this database.
        if (this._pendingMessageDao != null) {
            return this._pendingMessageDao;
        }
        synchronized (this) {
            if (this._pendingMessageDao == null) {
                this._pendingMessageDao = new PendingMessageDao_Impl(this);
            }
        }
        return this._pendingMessageDao;
    }
}
