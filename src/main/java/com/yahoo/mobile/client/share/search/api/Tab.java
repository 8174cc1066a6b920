/*
 * Declares a tab's selection and destroy callbacks plus its title, offset and refresh.
 */
package com.yahoo.mobile.client.share.search.api;

public interface Tab {
    void onSelected();

    float getOffset();

    String getTitle();

    void onUnselected();

    void onDestroy();

    void refresh();
}
