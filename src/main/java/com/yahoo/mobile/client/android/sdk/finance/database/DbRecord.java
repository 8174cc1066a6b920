/*
 * Maps a model's fields to and from SQLite rows by reflection, using the field list that DbHelper
 * keeps for the concrete class. Reading walks those fields and copies each column with the same
 * name from a cursor. Writing walks the same list and binds each value to a statement by position,
 * so the statement's column order must match the field order. Types are tried in a fixed order:
 * the wrapper types, String, long, int, then fields marked for list splitting or JSON
 * serialisation; any other field is logged and skipped.
 */
package com.yahoo.mobile.client.android.sdk.finance.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.yahoo.mobile.client.android.sdk.finance.model.base.BaseModel;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectDate;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectFloat;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectFloatWithDataSource;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectLong;
import com.yahoo.mobile.client.android.sdk.finance.util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public abstract class DbRecord extends BaseModel {

    /**
     * Compares the declared generic type exactly, so a boxed Long does not match long.class, and a
     * parameterised field such as List<String> never matches a plain class.
     */
    public static boolean checkFieldType(Field field, Class<?> cls){
        boolean flag = false;
        if(field.getGenericType().equals(cls)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Any exception stops the loop and is only logged, so every field after the failing one keeps
     * its previous value.
     */
    public void populateWithCursor(Cursor cursor) {
        try {
            for (Field field : getSqlFields()) {
                String name = field.getName();
                if (checkFieldType(field, ObjectFloat.class)) {
                    field.set(this, ObjectFloatFromCursor(name, cursor));
                } else if (checkFieldType(field, ObjectLong.class)) {
                    field.set(this, ObjectLongFromCursor(name, cursor));
                } else if (checkFieldType(field, ObjectDate.class)) {
                    field.set(this, ObjectDateFromCursor(name, cursor));
                } else if (checkFieldType(field, String.class)) {
                    field.set(this, StringFromCursor(name, cursor));
                } else if (checkFieldType(field, long.class)) {
                    field.set(this, cursor.getLong(cursor.getColumnIndex(name)));
                } else if (checkFieldType(field, int.class)) {
                    field.set(this, cursor.getInt(cursor.getColumnIndex(name)));
                } else if (checkFieldType(field, ObjectFloatWithDataSource.class)) {
                    field.set(this, ObjectFloatWithDataSourceFromCursor(name, cursor));
                } else if (field.isAnnotationPresent(DbStringListSplit.class)) {
                    String old = StringFromCursor(name, cursor);
                    // A null or empty column leaves the field as it was instead of setting an
                    // empty list; for example, "a,b" split by "," gives the fixed-size list [a, b]
                    // from Arrays.asList.
                    if (old != null && !old.isEmpty()) {
                        List<String> stringArray = Arrays.asList(TextUtils.split(old, field.getAnnotation(DbStringListSplit.class).splitBy()));
                        field.set(this, stringArray);
                    }
                } else if (field.isAnnotationPresent(DbSerialize.class)) {
                    String old = StringFromCursor(name, cursor);
                    if (old != null && !old.isEmpty()) {
                        Type type = field.getGenericType();
                        // Only fields marked with Gson's Expose annotation are read from the JSON,
                        // and passing the field's generic type lets Gson rebuild parameterised
                        // types such as lists.
                        Object newFieldValue = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(old, type);
                        field.set(this, newFieldValue);
                    }
                } else {
                    DebugLog.e("Field is not supported");
                }
            }
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * Bind indexes start at 1, as SQLiteStatement requires, and follow getSqlFields order. The
     * statement's columns must be listed in that order. An error while filling it is thrown on,
     * so the caller does not run a partly bound statement.
     */
    public void populateSqlStatement(SQLiteStatement stmt) {
        // Wrapping the exception in IllegalStateException turns checked reflection errors into an
        // unchecked throw.
        try {
            List<Field> sqlFields = getSqlFields();
            int i = 0;
            for (Field field : sqlFields) {
                ++i;
                if (checkFieldType(field, ObjectFloat.class)) {
                    DbRecord.populateSqlStatement((ObjectFloat) field.get(this), i, stmt);
                }
                else if (checkFieldType(field, ObjectLong.class)) {
                    DbRecord.populateSqlStatement((ObjectLong) field.get(this), i, stmt);
                }
                else if (checkFieldType(field, ObjectDate.class)) {
                    DbRecord.populateSqlStatement((ObjectDate) field.get(this), i, stmt);
                }
                else if (checkFieldType(field, String.class)) {
                    DbRecord.populateSqlStatement((String) field.get(this), i, stmt);
                }
                else if (checkFieldType(field, long.class)) {
                    DbRecord.populateSqlStatement(field.getLong(this), i, stmt);
                }
                else if (checkFieldType(field, int.class)) {
                    // An int is widened to long because SQLiteStatement binds integers only
                    // through bindLong.
                    DbRecord.populateSqlStatement((long) field.getInt(this), i, stmt);
                }
                else if(checkFieldType(field, ObjectFloatWithDataSource.class)) {
                    DbRecord.populateSqlStatement((ObjectFloatWithDataSource) field.get(this), i, stmt);
                }
                else if (field.isAnnotationPresent(DbStringListSplit.class)) {
                    List<String> stringArray = (List<String>) field.get(this);
                    // A null list binds NULL, while an empty list joins to an empty string, which
                    // populateWithCursor later skips and so leaves the field unchanged rather than
                    // setting an empty list.
                    DbRecord.populateSqlStatement(stringArray != null ? TextUtils.join(field.getAnnotation(DbStringListSplit.class).splitBy(), stringArray) : null, i, stmt);
                }
                else if (field.isAnnotationPresent(DbSerialize.class)) {
                    // A null field value is written as the JSON text null rather than as SQL NULL,
                    // and reading that text back gives null.
                    DbRecord.populateSqlStatement(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(field.get(this)), i, stmt);
                }
                else {
                    // The index has already been advanced, so this field's placeholder is left
                    // unbound, which SQLite treats as NULL.
                    DebugLog.e("Field is not supported");
                }
            }
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
            throw new IllegalStateException(e);
        }
    }


    /**
     * Both reading and writing use this list, so both directions see the same field order.
     */
    public List<Field> getSqlFields() {
        return DbHelper.getFieldsForClass(getClass());
    }

    public static void populateSqlStatement(long data, int i, SQLiteStatement stmt){
        stmt.bindLong(i, data);
    }

    /**
     * Binds the wrapper's raw value; a null wrapper binds NULL.
     */
    public static void populateSqlStatement(ObjectLong data, int i, SQLiteStatement stmt){
        if (data != null) {
            stmt.bindLong(i, data.raw);
        } else {
            stmt.bindNull(i);
        }
    }

    public static void populateSqlStatement(ObjectFloat data, int i, SQLiteStatement stmt){
        if (data != null) {
            stmt.bindDouble(i, data.raw);
        } else {
            stmt.bindNull(i);
        }
    }

    public static void populateSqlStatement(ObjectFloatWithDataSource data, int i, SQLiteStatement stmt){
        if (data != null) {
            stmt.bindDouble(i, data.raw);
        } else {
            stmt.bindNull(i);
        }
    }

    public static void populateSqlStatement(ObjectDate data, int i, SQLiteStatement stmt){
        // A date wrapper whose raw string is null is also stored as NULL.
        if (data!= null && data.raw != null) {
            stmt.bindString(i, data.raw);
        } else {
            stmt.bindNull(i);
        }
    }

    public static void populateSqlStatement(String data, int i, SQLiteStatement stmt){
        if (data != null) {
            stmt.bindString(i, data);
        } else {
            stmt.bindNull(i);
        }
    }

    public static ObjectLong ObjectLongFromCursor(String column, Cursor cursor) {
        int columnIndex = cursor.getColumnIndex(column);
        // Always returns a new wrapper, never null, whatever the column holds.
        return new ObjectLong(cursor.getLong(columnIndex));
    }

    public static ObjectFloat ObjectFloatFromCursor(String column, Cursor cursor){
        int columnIndex = cursor.getColumnIndex(column);
        // Read back as a float, so a double bound on write loses precision on the way back.
        return new ObjectFloat(cursor.getFloat(columnIndex));
    }

    public static ObjectFloatWithDataSource ObjectFloatWithDataSourceFromCursor(String column, Cursor cursor){
        int columnIndex = cursor.getColumnIndex(column);
        return new ObjectFloatWithDataSource(cursor.getFloat(columnIndex));
    }

    public static ObjectDate ObjectDateFromCursor(String column, Cursor cursor){
        int columnIndex = cursor.getColumnIndex(column);
        return new ObjectDate(cursor.getString(columnIndex));
    }

    /**
     * Returns whatever the cursor gives; the list and JSON branches above treat a null result and
     * an empty one alike.
     */
    public static String StringFromCursor(String column, Cursor cursor){
        int columnIndex = cursor.getColumnIndex(column);
        return cursor.getString(columnIndex);
    }
}
