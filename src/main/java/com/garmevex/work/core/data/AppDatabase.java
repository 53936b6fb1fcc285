/*
 * Defines the Room database over the cached and pending message tables and keeps one instance per
 * process. Companion.get builds that instance lazily with double-checked locking, so concurrent
 * first callers share a single database.
 */
package com.garmevex.work.core.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Local message database (plain SQLite via Room).
 */
@Database(entities = {MessageEntity.class, PendingMessageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile so that a thread which sees a non-null instance outside the lock also sees it fully
    // built.
    private static volatile AppDatabase instance;
    public static final Companion Companion = new Companion();

    /** Kotlin can't reach the Companion field past the nested class of that name. */
    public static AppDatabase get(Context context) {
        return Companion.get(context);
    }

    public abstract MessageDao messageDao();

    public abstract PendingMessageDao pendingMessageDao();

    public static final class Companion {
        private Companion() {
        }

        public final AppDatabase get(Context context) {
            AppDatabase database = AppDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    database = AppDatabase.instance;
                    if (database == null) {
                        // The singleton uses the application context so it never holds on to an
                        // Activity or another short-lived context.
                        Context applicationContext = context.getApplicationContext();
                        database = Room.databaseBuilder(
                                applicationContext,
                                AppDatabase.class,
                                "ysd-mobile.db").build();
                        AppDatabase.instance = database;
                    }
                }
            }
            return database;
        }
    }
}
