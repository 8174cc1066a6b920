/*
 * Lists the columns read when loading stream rows, qualified by table so that a query over stream
 * joined with articles, mysaves, comment_meta and author_data can select them without ambiguity.
 */
package com.yahoo.doubleplay.provider;

public interface StreamColumns {

    /**
     * Cursor columns come back in this array's order, so reading by index depends on it. Compared
     * with ArticleColumns, it adds stream._id, comment counts and author fields, and it takes
     * context_id from articles.
     */
    public static final String[] streamColumns = {
            "stream._id",
            "articles.cid",
            "articles.uuid",
            "articles.title",
            "articles.link",
            "articles.type",
            "articles.published",
            "articles.publisher",
            "articles.summary",
            "articles.summary_source",
            "articles.hosted_type",
            "articles.thumbnail_url",
            "articles.card_image_url",
            "mysaves.category",
            "articles.original_image_url",
            "articles.raw_content",
            "articles.cinemagraph_url",
            "articles.cinemagraph_play_frequency",
            "articles.content",
            "articles.category",
            "articles.card_image_width",
            "articles.card_image_height",
            "articles.context_id",
            "comment_meta.count",
            "comment_meta.is_enabled",
            "articles.author_id",
            "author_data.author_name",
            "author_data.author_title",
            "author_data.author_sign_url",

    };
}
