/*
 * Exposes the app's SQLite cache as a content provider. Each URI path maps through a UriMatcher to
 * an integer code, and getTableFromURIMatch turns most codes into a table name. onCreate builds
 * the database helper that every other call uses, so the provider must be created before any query
 * or write. Writes choose ignore or replace conflict handling by code, queries may read joined
 * tables or run a raw SQL string, and changes notify observers of the URI. Caught errors go to the
 * crash manager, and callers then see null or zero.
 */
package com.yahoo.doubleplay.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.yahoo.doubleplay.provider2.DatabaseHelper;
import com.yahoo.doubleplay.provider2.SqlStatements;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.util.Utils;

public class StreamProvider extends ContentProvider {

    /**
     * Declared before the URI constants because static fields initialize in textual order; placed
     * after them, every URI would be built with a null authority.
     */
    private static final String authority = getAuthority();

    public static final Uri streamUri = Uri.parse(String.format("content://%s/%s",
            authority, "stream"));
    public static final Uri conflictReplaceUri = Uri.parse(String.format("content://%s/%s",
            authority, "stream_conflict_replace"));
    public static final Uri streamContentUri = Uri.parse(String.format("content://%s/%s",
            authority, "stream_content"));
    public final static Uri uisUri = Uri.parse(String.format("content://%s/%s",
            authority, "uis"));
    public final static Uri articleUri = Uri.parse(String.format("content://%s/%s",
            authority, "article"));
    public static final Uri articleEntityUri = Uri.parse(String.format("content://%s/%s",
            authority, "article/entity"));
    public static final Uri breakingNewsUri = Uri.parse(String.format("content://%s/%s",
            authority, "breaking_news"));
    public final static Uri commentMetaUri = Uri.parse(String.format("content://%s/%s",
            authority, "comment_meta"));
    public final static Uri pollDataUri = Uri.parse(String.format("content://%s/%s",
            authority, "poll_data"));
    public final static Uri authorDataUri = Uri.parse(String.format("content://%s/%s",
            authority, "author_data"));
    public final static Uri authorAliasUri = Uri.parse(String.format("content://%s/%s",
            authority, "author_alias"));

    /**
     * Paths not registered below match to NO_MATCH, which no switch here handles, so they fall
     * through to the default branches and get a null table.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The codes are not contiguous, and every switch in this class must use the same numbers,
        // so changing a code means updating insert, bulkInsert, query and getTableFromURIMatch
        // together.
        uriMatcher.addURI(authority, "stream", 1);
        // Code 2 is a second route to the stream table that writes with replace instead of ignore.
        // getTableFromURIMatch has no case for it, so delete and update do nothing on this URI.
        uriMatcher.addURI(authority, "stream_conflict_replace", 2);
        // Code 11 serves reads only: query maps it to a join, while getTableFromURIMatch returns
        // null for it, so writes through this URI find no table.
        uriMatcher.addURI(authority, "stream_content", 11);
        uriMatcher.addURI(authority, "uis", 4);
        uriMatcher.addURI(authority, "article", 3);
        uriMatcher.addURI(authority, "article/entity", 32);
        uriMatcher.addURI(authority, "breaking_news", 20);
        uriMatcher.addURI(authority, "comment_meta", 21);
        uriMatcher.addURI(authority, "poll_data", 22);
        uriMatcher.addURI(authority, "author_data", 23);
        uriMatcher.addURI(authority, "author_alias", 24);
    }

    private DatabaseHelper dbHelper;

    public static String getAuthority() {
        String app = Utils.getPackageName();
        // A missing package name only leaves a breadcrumb; execution continues, and string
        // concatenation turns a null into the text "null" in the authority.
        if (app == null || app.isEmpty()) {
            CrashManager.trackBreadcrumbGlobal("Config App Id is null or empty");
        }
        return app + ".doubleplay";
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = null;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int delete = 0;

        // Codes 2 and 11 and unmatched URIs have no table, so nothing is deleted and 0 is returned
        // with no notification.
        tableName = getTableFromURIMatch(match);
        if (tableName != null) {
            db.beginTransaction();
            try {
                delete = db.delete(tableName, selection, selectionArgs);
                db.setTransactionSuccessful();
                // Observers are notified inside the transaction even when no rows matched. Any
                // exception is reported and swallowed, and endTransaction rolls back unless
                // setTransactionSuccessful has already run.
                getContext().getContentResolver().notifyChange(uri, null);
            } catch (Exception e) {
                CrashManager.handleSilentExceptionGlobal(e);
            } finally {
                db.endTransaction();
            }
        }
        return delete;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = -1;

        // The default is ignore: a row that breaks a unique constraint is skipped, and
        // insertWithOnConflict returns -1.
        int insertAlgorithm = SQLiteDatabase.CONFLICT_IGNORE;
        switch (match) {
            case 2:
                // Set directly because getTableFromURIMatch has no entry for code 2.
                tableName = "stream";
                insertAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            // These tables replace existing rows on conflict
            case 4:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                tableName = getTableFromURIMatch(match);
                insertAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            default:
                // Codes 1, 3 and 32 insert with ignore, so existing rows there are kept; code 11
                // and unmatched URIs get a null table name.
                tableName = getTableFromURIMatch(match);
                break;
        }

        try {
            rowId = db.insertWithOnConflict(tableName, null, values, insertAlgorithm);
        } catch (IllegalStateException e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        // Only a real insert notifies observers; an ignored conflict or a caught error does not.
        if (rowId > -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // The input URI comes back unchanged, so callers do not receive the new row id.
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        String tableName = getTableFromURIMatch(match);

        if (tableName != null) {
            try {
                count = db.update(tableName, values, selection, selectionArgs);
            } catch (IllegalStateException e) {
                CrashManager.handleSilentExceptionGlobal(e);
            }
            // Observers are notified even when no rows changed or the update threw, so they may
            // requery for nothing.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // A "rawQuery" parameter is run as-is and takes precedence over the matched table
        String rawQuery = uri.getQueryParameter("rawQuery");
        // Passed as the text of the LIMIT clause, such as "20", or "40,20" to skip 40 rows; when
        // it is absent, no limit applies.
        String limit = uri.getQueryParameter("limit");
        String tableName = null;
        switch (match) {
            case 11:
                tableName = SqlStatements.STREAM_ARTICLES_JOIN;
                break;
            case 3:
                // Reads on the article URI use the ARTICLES_MYSAVES_JOIN source, while inserts,
                // updates and deletes on the same URI touch only the articles table.
                tableName = SqlStatements.ARTICLES_MYSAVES_JOIN;
                break;
            case 32:
                // The left join keeps every article_entities row; a term with no matching entities
                // row returns null for columns such as entities.status.
                tableName = "article_entities"
                        + " LEFT JOIN "
                        + "entities"
                        + " ON article_entities.term = entities.term ";
                break;
            default:
                tableName = getTableFromURIMatch(match);
                break;
        }

        try {
            // Raw SQL ignores projection, selection, sortOrder and limit, but selectionArgs still
            // bind to its ? placeholders; it runs even when the URI matched no table.
            if (rawQuery != null) {
                return db.rawQuery(rawQuery, selectionArgs);
            } else if (tableName == null) {
                // An unknown URI yields a null cursor rather than an exception.
                return null;
            }
            return db.query(
                    tableName, projection,
                    selection,
                    selectionArgs, null, null, sortOrder, limit);
        } catch (IllegalStateException e) {
            CrashManager.handleSilentExceptionGlobal(e);
            return null;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db;
        int rowsUpdated = 0;
        int match = uriMatcher.match(uri);
        db = dbHelper.getWritableDatabase();
        String tableName = null;
        // Mirrors insert's choice of table and conflict mode, so both entry points treat each code
        // alike.
        int insertAlgorithm = SQLiteDatabase.CONFLICT_IGNORE;

        switch (match) {
            case 2:
                tableName = "stream";
                insertAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            // These tables replace existing rows on conflict
            case 4:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                tableName = getTableFromURIMatch(match);
                insertAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            default:
                tableName = getTableFromURIMatch(match);
                break;
        }

        if (tableName != null) {
            try {
                // Begun inside the outer try, so an IllegalStateException raised while opening the
                // transaction is also caught.
                db.beginTransaction();
                try {
                    // Only rows that were actually inserted are counted: with three values under
                    // ignore and one of them conflicting, the result is 2.
                    for (ContentValues value : values) {
                        if (db.insertWithOnConflict(
                                tableName, null, value, insertAlgorithm) != -1) {
                            ++rowsUpdated;
                        }
                    }
                    // One transaction covers the whole batch, so an exception part way through
                    // skips this call and endTransaction discards every row. Observers get a
                    // single notification per batch.
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
            } catch (IllegalStateException e) {
                CrashManager.handleSilentExceptionGlobal(e);
            }
        }
        return rowsUpdated;
    }

    /**
     * Maps codes to the single table used for plain reads, updates and deletes. Codes 2 and 11 and
     * unknown codes return null, which each caller treats as having no table.
     */
    private String getTableFromURIMatch(int match) {
        String tableName = null;
        switch (match) {
            case 1:
                tableName = "stream";
                break;
            case 3:
                tableName = "articles";
                break;
            case 32:
                tableName = "article_entities";
                break;
            case 4:
                tableName = "entities";
                break;
            case 20:
                tableName = "breaking_news";
                break;
            case 21:
                tableName = "comment_meta";
                break;
            case 22:
                tableName = "poll_data";
                break;
            case 23:
                tableName = "author_data";
                break;
            case 24:
                tableName = "author_alias";
                break;
        }
        return tableName;
    }
}
