/*
 * Displays a list of tab names, takes a float offset, and is given the TabController that selects
 * tabs by index.
 */
package com.yahoo.mobile.client.share.search.api;

import java.util.List;

public interface TabsView {
    void setTabs(List<String> tabNames);
    void setOffset(float offset);
    void setTabController(TabController tabController);
}
