/*
 * Projection for an article's entity rows, with entity status joined by term.
 */
package com.yahoo.doubleplay.provider;

interface ArticleEntityColumns {

    public static final String[] articleEntityColumns = {

            "article_entities.term",
            "article_entities.label",
            "entities.status",
    };
}
