/*
 * Supplies the category key that ContentLoader uses to query stored articles.
 */
package com.yahoo.mobile.client.android.homerun.io.loader;

public interface ContentKeyProvider {
    public String getCategoryKey();
}
