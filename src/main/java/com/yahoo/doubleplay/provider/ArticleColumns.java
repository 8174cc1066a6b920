/*
 * Fixed projection of table-qualified column names for article rows, together with
 * mysaves.category and comment_meta.context_id; the interface is package-private, so only the
 * provider package can see it.
 */
package com.yahoo.doubleplay.provider;

interface ArticleColumns {

    /**
     * Because the names carry table prefixes, the query must join articles with mysaves and
     * comment_meta. The array order sets each column's index in the cursor, so inserting an entry
     * shifts every index after it.
     */
    public static final String[] articleColumns = {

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
            "comment_meta.context_id",
            "articles.additional_image_one",
            "articles.additional_image_two",
            "articles.additional_image_width",
            "articles.additional_image_height"
    };
}
