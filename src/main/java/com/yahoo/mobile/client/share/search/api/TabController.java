/*
 * Declares selecting a tab by its index.
 */
package com.yahoo.mobile.client.share.search.api;

public interface TabController {
    void selectTab(int index);
}
