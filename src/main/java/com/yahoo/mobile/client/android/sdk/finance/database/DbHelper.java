package com.yahoo.mobile.client.android.sdk.finance.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The finance database: one table per model class, its columns the model's exposed fields plus
 * the time each row was stored. Tasks run one at a time off the main thread.
 */
public class DbHelper extends SQLiteOpenHelper {

    /** Column holding the time a row was stored, in milliseconds. */
    public static final String STORED_AT = "stored_at";

    public static DbHelper sharedInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DbHelper(Context context) {
        super(context, "finance_sdk.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new DbHelper(context.getApplicationContext());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tables are made by addClass
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one version so far
    }

    static String tableName(Class<?> recordClass) {
        return recordClass.getSimpleName();
    }

    /** @return the stored fields of a model: its public, exposed instance fields, in order. */
    public static List<Field> getFieldsForClass(Class<?> recordClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : recordClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(Expose.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Makes the table of a model class if it has none. */
    public void addClass(Class<?> recordClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(recordClass))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ").append(STORED_AT).append(" INTEGER");
        for (Field field : getFieldsForClass(recordClass)) {
            Class<?> type = field.getType();
            String column = type == long.class || type == int.class ? "INTEGER" : "TEXT";
            sql.append(", ").append(field.getName()).append(' ').append(column);
        }
        getWritableDatabase().execSQL(sql.append(')').toString());
    }

    /**
     * Runs the task on the database's thread, then the callback, if any, on that thread too.
     */
    public void runDbTask(final DbTask task, final Runnable callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run(getWritableDatabase());
                } catch (RuntimeException e) {
                    DebugLog.e("Database task failed: " + e);
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
