package com.yahoo.mobile.client.android.sdk.finance.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the rows of a model's table that were stored more than a day ago.
 */
public class CleanDbTask<T extends DbRecord> implements DbTask {

    static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;

    private final Class<T> recordClass;

    public CleanDbTask(Class<T> recordClass) {
        this.recordClass = recordClass;
    }

    @Override
    public void run(SQLiteDatabase db) {
        db.delete(DbHelper.tableName(recordClass), DbHelper.STORED_AT + " < ?",
                new String[] {String.valueOf(System.currentTimeMillis() - MAX_AGE_MS)});
    }
}
