/*
 * Holds one shared SearchController in a volatile static field, so a value set on any thread is
 * seen by all readers; it is null until set.
 */
package com.yahoo.mobile.client.share.search.config;

import com.yahoo.mobile.client.share.search.controller.SearchController;

public class SearchControllerHolder {

    private static volatile SearchController controller = null;

    public static void setController(SearchController controller) {
        SearchControllerHolder.controller = controller;
    }

    public static SearchController getController() {
        return controller;
    }
}
