/*
 * Persists API cache entries as Java-serialized blobs in a single SQLite table with one row per
 * string key. init must run before getInstance returns anything. get deserializes, and deletes any
 * row it cannot read. put serializes and then inserts or replaces the row, and del removes it. The
 * database is opened lazily by SQLiteOpenHelper on first use.
 */
package fr.zenberel.modules.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import fr.zenberel.modules.common.utils.Logger;

/**
 * Keeps ApiCache's CacheObjects, serialized, in an SQLite database on the device (key -> blob),
 * so the cache outlives a restart.
 */
public class CacheManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "api_cache.db";
    private static final String TABLE = "cache";

    private static CacheManager instance;

    private CacheManager(Context context) {
        // Uses the application context, so the helper never keeps an activity alive. Schema
        // version 1 is what SQLiteOpenHelper compares against, and raising it makes onUpgrade wipe
        // the table.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    /** Opens the cache of this application; a later call replaces the instance. */
    public static synchronized void init(Context context) {
        // Closes the previous helper's database before replacing it, so a second init does not
        // leave an open connection behind.
        if (instance != null) {
            instance.close();
        }
        instance = new CacheManager(context);
    }

    /**
     * Null until init has run.
     */
    public static CacheManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one row per key, and value may never be null.
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every cached entry rather than migrating it. The cache is
        // simply refilled from the network.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** The CacheObject stored under key, or null (also when it can no longer be read). */
    public Object get(String key) {
        if (key == null) {
            return null;
        }
        // The key is bound as a selection argument, not spliced into the SQL. The cursor is closed
        // by try-with-resources even when reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Returns whatever object the blob holds, unchecked; the caller casts it.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))) {
                return in.readObject();
            }
        } catch (Exception e) {
            Logger.warn("Unreadable cache entry " + key, e);
            // Any failure, from the query, a corrupt blob or a class that can no longer be
            // deserialized, removes the row. The next read then misses cleanly instead of failing
            // again.
            del(key);
            return null;
        }
    }

    public void put(String key, ApiCache.CacheObject<?> value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The object stream is closed before toByteArray, so all its buffered bytes reach the
            // array.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", bytes.toByteArray());
            // CONFLICT_REPLACE turns put into an upsert: an existing row with this key is
            // replaced.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            // If serialization fails, nothing is written, so any earlier entry for this key stays
            // as it was.
            Logger.warn("Could not cache " + key, e);
        }
    }

    public void del(String key) {
        getWritableDatabase().delete(TABLE, "key = ?", new String[]{key});
    }

    public void closeDb() {
        close();
    }
}
