/*
 * Returns the SearchComponentFactory held by ImageManager through one static call.
 */
package com.yahoo.mobile.client.share.search.config;

import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;

public class SearchConfigProvider {

    public static SearchComponentFactory getSearchConfiguration() {
        return ImageManager.getComponentFactory();
    }

}
