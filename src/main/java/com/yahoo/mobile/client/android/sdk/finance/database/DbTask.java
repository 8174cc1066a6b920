package com.yahoo.mobile.client.android.sdk.finance.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work on the finance database, run off the main thread by DbHelper.runDbTask.
 */
public interface DbTask {

    void run(SQLiteDatabase db);
}
