/*
 * Creates and migrates the local SQLite schema for articles, stream items, entities, comments,
 * polls, authors and breaking news. onCreate builds every table, index and trigger from scratch.
 * onUpgrade drops and recreates everything for databases older than version 50, and otherwise
 * applies one step per version up to the current one. Two triggers keep a stream row's status in
 * step with whether its article exists.
 */
package com.yahoo.doubleplay.provider2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade run on existing databases; each new number needs a case in
     * upgradeToVersion and the same change in onCreate.
     */
    private static final int VERSION = 52;
    private static final String DB_NAME = "yahoo_dpsdk.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SqlStatements.CREATE_ARTICLES_TABLE);
        db.execSQL(SqlStatements.CREATE_ARTICLES_CID_INDEX);

        db.execSQL(SqlStatements.CREATE_ENTITIES_TABLE);

        db.execSQL("CREATE TABLE article_entities (_id INTEGER PRIMARY KEY, cid TEXT NOT NULL, term TEXT NOT NULL, label TEXT NOT NULL, created_at datetime default current_timestamp, unique(cid, term));");

        // The unique(username, cid, category) constraint lets one article sit in several
        // categories for the same user.
        db.execSQL(SqlStatements.CREATE_STREAM_TABLE);
        db.execSQL(SqlStatements.CREATE_STREAM_COMPOUND_INDEX);


        db.execSQL("create index if not exists stream_category_index on stream (category);");
        db.execSQL("create index if not exists stream_status_index on stream (status, rank, category);");

        db.execSQL(SqlStatements.CREATE_COMMENT_META_TABLE);

        db.execSQL(SqlStatements.CREATE_POLL_DATA_TABLE);

        db.execSQL(SqlStatements.CREATE_AUTHOR_DATA_TABLE);
        db.execSQL(SqlStatements.CREATE_AUTHOR_ALIAS_TABLE);

        db.execSQL("CREATE TABLE breaking_news (id TEXT NOT NULL UNIQUE, title TEXT, link TEXT, " +
                "developing_stories TEXT, revision INTEGER ,severity INTEGER," +
                "type TEXT,creation_time INTEGER);");

        //Marks pending stream items as ready when their article is inserted
        db.execSQL("create trigger after_insert_article_trigger AFTER INSERT ON articles \n" +
                "BEGIN UPDATE stream set status = 1 where cid = new.cid and status = 0; \n" +
                "END;");

        //Marks a new stream item as ready if its article is already stored
        db.execSQL("create trigger after_insert_stream_trigger AFTER INSERT ON Stream \n" +
                "BEGIN \n update stream set status = 1 where status = 0 and cid = new.cid and ( select cid from articles where cid=new.cid ) is not null; \n" +
                "END;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Below version 50 all stored data is discarded: upgrading from 48, for example, drops
        // every table and reruns onCreate at version 52.
        if (oldVersion < 50) {
            dropAllTables(db);
            onCreate(db);
        } else {
            // Steps run in order: going from 50 to 52 calls upgradeToVersion(51) and then
            // upgradeToVersion(52), so the image columns exist before the author column is added.
            for (int ver = oldVersion; ver < newVersion; ver++) {
                upgradeToVersion(db, ver + 1);
            }
        }
    }

    private void upgradeToVersion(SQLiteDatabase db, int nextVer) {
        switch (nextVer) {
            case 51:
                addImageColumns(db);
                break;
            case 52:
                addAuthorColumn(db);
                break;
            // Versions without a case make no change.
            default:
                break;
        }
    }

    /**
     * No foreign keys are declared, so the drop order does not matter, and IF EXISTS lets this run
     * against any older schema.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS images");
        db.execSQL("DROP TABLE IF EXISTS articles");
        db.execSQL("DROP TABLE IF EXISTS entities");
        db.execSQL("DROP TABLE IF EXISTS article_entities");
        db.execSQL("DROP TABLE IF EXISTS ads");
        db.execSQL("DROP TABLE IF EXISTS stream");
        db.execSQL("DROP TABLE IF EXISTS comment_meta");
        db.execSQL("DROP TABLE IF EXISTS breaking_news");
        db.execSQL("DROP INDEX IF EXISTS stream_status_index");
        db.execSQL("DROP INDEX IF EXISTS stream_category_index");
        db.execSQL("DROP TABLE IF EXISTS author_data");
        db.execSQL("DROP TABLE IF EXISTS author_alias");
        db.execSQL("DROP TRIGGER IF EXISTS after_insert_article_trigger");
        db.execSQL("DROP TRIGGER IF EXISTS after_insert_stream_trigger");
        db.execSQL("DROP TRIGGER IF EXISTS after_delete_article_trigger");
    }

    /**
     * Migration to 51: adds four extra image columns and poll_id to articles and creates
     * poll_data; the article joins on poll_data need both.
     */
    private void addImageColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE articles ADD COLUMN additional_image_one TEXT");
        db.execSQL("ALTER TABLE articles ADD COLUMN additional_image_two TEXT");
        db.execSQL("ALTER TABLE articles ADD COLUMN additional_image_width INTEGER");
        db.execSQL("ALTER TABLE articles ADD COLUMN additional_image_height INTEGER");

        db.execSQL("ALTER TABLE articles ADD COLUMN poll_id TEXT");
        db.execSQL(SqlStatements.CREATE_POLL_DATA_TABLE);
    }

    /**
     * Migration to 52: adds author_id and creates the author tables that the article joins read
     * from.
     */
    private void addAuthorColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE articles ADD COLUMN author_id TEXT");
        db.execSQL(SqlStatements.CREATE_AUTHOR_DATA_TABLE);
        db.execSQL(SqlStatements.CREATE_AUTHOR_ALIAS_TABLE);
    }

}
