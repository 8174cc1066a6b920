/*
 * Receives notifications when a Tab is added, removed, renamed, or updated with a SearchItem.
 */
package com.yahoo.mobile.client.share.search.api;

public interface TabsController {
    void onTabAdded(Tab tab);
    void onTabRemoved(Tab tab);
    void onTabUpdated(Tab tab, SearchItem item);
    void onTabRenamed(Tab tab, String newName);
}
