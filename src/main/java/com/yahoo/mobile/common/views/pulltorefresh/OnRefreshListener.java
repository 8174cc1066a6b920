package com.yahoo.mobile.common.views.pulltorefresh;

import android.view.View;

/**
 * Told when the user pulls a PullToRefreshBase far enough to refresh.
 */
public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
