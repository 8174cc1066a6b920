package com.yahoo.mobile.client.share.search.data.callback;

import android.view.View;
import android.widget.BaseAdapter;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/** Told before a result row is bound, with the recycled view (null when there is none). */
public interface ViewCallback {
    void onItemBind(BaseAdapter adapter, int position, View recycledView, SearchQuery query);
}
