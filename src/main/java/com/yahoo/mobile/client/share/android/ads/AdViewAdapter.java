package com.yahoo.mobile.client.share.android.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter for displaying ads as Views.
 * <p/>
 * Obtain an AdViewAdapter from {@link AdAdapterProvider#getAdapter()}
 */
public interface AdViewAdapter {

    /**
     * Prepare the adapter.
     *
     * @param clientContext the host's Context
     */
    void prepare(Context clientContext);

    /**
     * Lets a host list tell ad views apart from its own views. That way convertView handed to
     * getView matches this type.
     */
    int getViewType();

    /**
     * Obtain a view for this ad.
     *
     * @param position    the position in the adapter where the ad view is going
     * @param clientContext the host's Context
     * @param convertView the existing view to recycle
     * @param parent      the parent view
     * @return the view for this position
     */
    View getView(int position, Context clientContext, View convertView, ViewGroup parent);
}
