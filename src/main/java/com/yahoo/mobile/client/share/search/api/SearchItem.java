/*
 * Abstract base for items that expose an integer type and a text.
 */
package com.yahoo.mobile.client.share.search.api;

public abstract class SearchItem {
    public abstract int getType();
    public abstract String getText();
}
