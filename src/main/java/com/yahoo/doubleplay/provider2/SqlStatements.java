/*
 * Holds the SQL for the schema and for the read joins as string constants, built once when the
 * class loads. DatabaseHelper runs the CREATE strings. The two join strings attach comment, poll,
 * author and saved-state data to each article with left joins, so missing related rows give nulls
 * and do not drop the article.
 */
package com.yahoo.doubleplay.provider2;

public final class SqlStatements {

    /**
     * context_id is unique, so each article matches at most one comment row through
     * articles.context_id.
     */
    public static final String CREATE_COMMENT_META_TABLE = "CREATE TABLE comment_meta " +
            "(" +
            "_id INTEGER PRIMARY KEY, " +
            "context_id TEXT UNIQUE, " +
            "count INTEGER NOT NULL default 0, " +
            "is_enabled INTEGER default 0, " +
            "next_uri TEXT, " +
            "prev_uri TEXT" +
            ");";

    /**
     * Stores a two-choice poll keyed by a unique poll_id that joins to articles.poll_id; the
     * percentages are TEXT, not numbers.
     */
    public static final String CREATE_POLL_DATA_TABLE = "CREATE TABLE poll_data " +
            "(" +
            "_id INTEGER PRIMARY KEY, " +
            "poll_id TEXT UNIQUE, " +
            "title TEXT, " +
            "choice_id_one INTEGER, " +
            "choice_id_two INTEGER, " +
            "choice_text_one TEXT, " +
            "choice_text_two TEXT, " +
            "choice_percent_one TEXT, " +
            "choice_percent_two TEXT" +
            ");";

    /**
     * author_id is the primary key, so an articles row matches at most one author_data row in the
     * joins.
     */
    public static final String CREATE_AUTHOR_DATA_TABLE = "CREATE TABLE author_data " +
            "(" +
            "author_id TEXT PRIMARY KEY, " +
            "author_name TEXT, " +
            "author_bio TEXT, " +
            "author_title TEXT, " +
            "author_profile_url TEXT, " +
            "author_sign_url TEXT, " +
            "author_bg_url TEXT" +
            ");";

    /**
     * No key or unique constraint, so one author can have several alias rows, and duplicate rows
     * are allowed.
     */
    public static final String CREATE_AUTHOR_ALIAS_TABLE = new StringBuffer("CREATE TABLE ")
            .append("author_alias").append(" (")
            .append("author_id").append(" ").append("TEXT").append(", ")
            .append("alias_type").append(" ").append("TEXT").append(", ")
            .append("alias_url").append(" ").append("TEXT").append(", ")
            .append("alias_handle").append(" ").append("TEXT")
            .append(");").toString();

    /**
     * status defaults to 0, and the DatabaseHelper triggers set it to 1 once the matching article
     * exists. The unique(username, cid, category) constraint allows the same cid under several
     * categories.
     */
    public static final String CREATE_STREAM_TABLE = "CREATE TABLE stream (" +
            "_id INTEGER PRIMARY KEY, " +
            "username TEXT NOT NULL, " +
            "cid TEXT NOT NULL, " +
            "category TEXT NOT NULL default '', " +
            "status INTEGER NOT NULL default 0, " +
            "type TEXT NOT NULL, " +
            "created_at datetime default current_timestamp, " +
            "rank INTEGER NOT NULL default 0, " +
            "unique(username, cid, category)" +
            ");";
    /**
     * Serves queries that filter by username, then category, then status, in that column order.
     */
    public static final String CREATE_STREAM_COMPOUND_INDEX = String.format(
            "CREATE INDEX IF NOT EXISTS %s on %s (%s)",
            "stream_compound_index",
            "stream",
            "username, category, status");


    /**
     * Selects stream rows in the "SAVED" category; the joins use it as a subquery to flag saved
     * articles.
     */
    public static final String SAVED_STREAM_QUERY = "SELECT * FROM " + "stream"
            + " WHERE "
            + "category" + " = '" + "SAVED" + "'";

    private static final String MYSAVES_TABLE = "mysaves";

    /**
     * Starts from articles, so every article is returned whether or not it has a stream row, and a
     * non-null mysaves column marks it as saved. An article with several SAVED rows, for example
     * under two usernames, appears once per row.
     */
    public static final String ARTICLES_MYSAVES_JOIN = new StringBuffer("articles").append(" LEFT JOIN ").append("comment_meta")
        .append(" ON articles.context_id = comment_meta.context_id ").append(" LEFT JOIN ").append("poll_data")
        .append(" ON articles.poll_id = poll_data.poll_id ").append(" LEFT JOIN ").append("author_data")
        .append(" ON articles.author_id = author_data.author_id ").append(" LEFT JOIN (")
        .append(SAVED_STREAM_QUERY).append(") ")
        .append(MYSAVES_TABLE).append(" ON articles.cid = ").append(MYSAVES_TABLE).append(".cid").toString();

    /**
     * Inner join from stream, so stream rows with no article are left out; each remaining row gets
     * the same comment, poll, author and saved data as above.
     */
    public static final String STREAM_ARTICLES_JOIN = "stream"
            + " JOIN " + "articles"
            + " ON " + "stream" + "." + "cid" + " = " + "articles" + "." + "cid"
            + " LEFT JOIN " + "comment_meta"
            + " ON " + "articles" + "." + "context_id" + " = " + "comment_meta" + "." + "context_id"
            + "  LEFT JOIN " + "poll_data"
            + " ON " + "articles" + "." + "poll_id" + " = " + "poll_data" + "." + "poll_id"
            + "  LEFT JOIN " + "author_data"
            + " ON " + "articles" + "." + "author_id" + " = " + "author_data" + "." + "author_id"
            + "  LEFT JOIN (" + SAVED_STREAM_QUERY + ") " + MYSAVES_TABLE
            + " ON " + "stream" + "." + "cid" + " = " + MYSAVES_TABLE + "." + "cid";

    /**
     * cid is unique and NOT NULL; the stream triggers and both joins match on it.
     */
    public static final String CREATE_ARTICLES_TABLE = "CREATE TABLE articles (_id INTEGER PRIMARY KEY, " +
            "cid TEXT NOT NULL UNIQUE, " +
            "uuid TEXT, " +
            "title TEXT, " +
            "link TEXT, " +
            "type TEXT, " +
            "raw_content TEXT, " +
            "published INTEGER, " +
            "summary TEXT, " +
            "summary_source TEXT, " +
            "hosted_type TEXT, " +
            "publisher TEXT, " +
            "saved_at datetime, " +
            "thumbnail_url TEXT, " +
            "card_image_url TEXT, " +
            "original_image_url TEXT, " +
            "created_at datetime default current_timestamp, " +
            "cinemagraph_url TEXT," +
            "cinemagraph_play_frequency INTEGER default 0," +
            "content TEXT, " +
            "card_image_width INTEGER, " +
            "card_image_height INTEGER, " +
            "category TEXT, " +
            "context_id TEXT, " +
            "poll_id TEXT, " +
            "author_id TEXT, " +
            "additional_image_one TEXT, " +
            "additional_image_two TEXT, " +
            "additional_image_width INTEGER, " +
            "additional_image_height INTEGER" +
            ");";

    public static final String CREATE_ARTICLES_CID_INDEX = String.format(
            "CREATE INDEX IF NOT EXISTS %s on %s (%s)",
            "articles_cid_index",
            "articles",
            "cid");

    /**
     * Builds an entities table with username, term and status columns and unique(username, term),
     * giving each user one row per term.
     */
    public static final String CREATE_ENTITIES_TABLE = new StringBuffer("CREATE TABLE ")
            .append("entities").append(" (")
            .append("_id").append(" ").append("INTEGER PRIMARY KEY").append(", ")
            .append("username").append(" ").append("TEXT").append(", ")
            .append("term").append(" ").append("TEXT").append(", ")
            .append("status").append(" ").append("TEXT").append(", ")
            .append("unique").append("(")
            .append("username, term").append(")")
            .append(");").toString();

}
