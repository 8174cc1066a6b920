package com.yahoo.mobile.common.util;

import com.a.a.aq;
import com.a.a.ax;

/**
 * Only invalidates the list. It keeps no state beyond the list reference.
 */
class ListInvalidateListener implements ax {
    final DynamicListView listView;

    ListInvalidateListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override
    public void a(aq pAnim) {
        listView.invalidate();
    }
}
