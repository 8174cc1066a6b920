package com.yahoo.mobile.client.share.search.data.callback;

import android.view.View;
import android.widget.BaseAdapter;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/** Told before an image grid row is built, with the recycled view (null when there is none). */
public interface GridViewCallback {
    void onGetView(BaseAdapter adapter, int position, View recycledView, SearchQuery query);
}
