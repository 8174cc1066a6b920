package com.yahoo.platform.mobile.smartnotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Smart notifications in a SQLite table: id, payload, result type and time to show.
 */
class SqlNotificationStore extends SQLiteOpenHelper implements NotificationStore {

    private static final String TABLE = "notifications";

    SqlNotificationStore(Context context) {
        super(context, "smart_notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " payload TEXT NOT NULL, type TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public synchronized long save(JSONObject payload) {
        ContentValues values = new ContentValues();
        values.put("payload", payload.toString());
        return getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public synchronized SmartNotification get(long id) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"payload"}, "_id = ?",
                new String[] {String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? new SmartNotification(id, new JSONObject(c.getString(0))) : null;
        } catch (JSONException e) {
            return null;
        } finally {
            c.close();
        }
    }

    @Override
    public synchronized void update(long id, ProcessResult result) {
        ContentValues values = new ContentValues();
        values.put("type", result.getType().name());
        values.put("time", result.getTime());
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[] {String.valueOf(id)});
    }

    @Override
    public synchronized boolean remove(long id) {
        return getWritableDatabase().delete(TABLE, "_id = ?", new String[] {String.valueOf(id)}) > 0;
    }
}
