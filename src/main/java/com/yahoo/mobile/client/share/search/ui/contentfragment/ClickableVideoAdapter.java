/*
 * Extends the video list adapter so that every row it builds can be clicked and reports its video
 * and position to one listener. Each call to getView binds a new ItemClickListener holding this
 * adapter and the row position. That listener reads the clickListener field only when a click
 * happens.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.data.callback.ViewCallback;

import java.util.ArrayList;

public class ClickableVideoAdapter extends VideoAdapter {

    /**
     * Read by ItemClickListener at click time, so setting it after rows are bound still works.
     * While it is null, clicks are ignored.
     */
    VideoClickListener clickListener;

    public ClickableVideoAdapter(Context context, SearchQuery query,
                                 ViewCallback viewCallback, ArrayList<VideoData> videoItems) {
        super(context, query, viewCallback, videoItems);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        view.setClickable(true);
        // setOnClickListener replaces any itemClickListener that super.getView attached, so this
        // per-position listener is the one that fires.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    /**
     * Sets the listener to be notified when an item is clicked.
     */
    public void setClickListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
