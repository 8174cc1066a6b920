/*
 * Package-private projection of author alias columns, each qualified by the author_alias table.
 */
package com.yahoo.doubleplay.provider;

interface AuthorAliasColumns {
    String[] authorAliasColumns = {
            "author_alias.author_id, author_alias.alias_type",
            "author_alias.alias_url",
            "author_alias.alias_handle",
    };
}
