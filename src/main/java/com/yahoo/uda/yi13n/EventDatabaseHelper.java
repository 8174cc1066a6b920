/*
 * Opens the event store's SQLite database at schema version 2, running its create statements in
 * array order on creation and dropping a table and two triggers on upgrade.
 */
package com.yahoo.uda.yi13n;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class EventDatabaseHelper extends SQLiteOpenHelper {

    public EventDatabaseHelper(Context context) {
        super(context, SqliteEventStore.DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        for (int i = 0; i < SqliteEventStore.CREATE_STATEMENTS.length; i++) {
            db.execSQL(SqliteEventStore.CREATE_STATEMENTS[i]);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs whatever the versions are; IF EXISTS keeps an absent object from failing the drop.
        db.execSQL("DROP TABLE IF EXISTS RowCount;");
        db.execSQL("DROP TRIGGER IF EXISTS test_trigger_update;");
        db.execSQL("DROP TRIGGER IF EXISTS test_trigger_del;");
    }
}
