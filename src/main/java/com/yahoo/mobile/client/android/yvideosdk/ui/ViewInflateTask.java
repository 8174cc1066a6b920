/*
 * Task that inflates a layout into a container when run: it inflates the view, adds it, sets its
 * id, applies the entry's rules, makes it opaque, then passes it to the load callback, so the
 * callback gets a view that is already added and configured.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.layout.ViewConfig;
import com.yahoo.mobile.client.android.yvideosdk.layout.ViewEntry;

/**
 * Inflates a view into its container, configures it and reports it to a callback.
 */
public class ViewInflateTask implements Runnable {

    private View view;

    private LayoutInflater inflater;
    private ViewConfig viewConfig;
    private ViewGroup container;
    private ViewEntry viewEntry;
    private ViewLoadCallback callback;
    private int layoutId;
    private int viewId;

    ViewInflateTask(View view, LayoutInflater inflater, ViewConfig viewConfig, ViewGroup container,
                    ViewEntry viewEntry, ViewLoadCallback callback, int layoutId, int viewId) {
        this.view = view;
        this.inflater = inflater;
        this.viewConfig = viewConfig;
        this.container = container;
        this.viewEntry = viewEntry;
        this.callback = callback;
        this.layoutId = layoutId;
        this.viewId = viewId;
    }

    @Override
    public void run() {

        // nothing to inflate into
        if (inflater == null || container == null) {
            // Returns without calling the callback, so nothing is reported for this view.
            return;
        }

        // inflate the view
        view = inflater.inflate(layoutId, container, false);
        // Inflated detached so the container only supplies layout parameters, then added here
        // explicitly.
        container.addView(view);
        view.setId(viewId);
        viewEntry.applyRules(view, viewConfig);

        // Fully opaque whatever alpha the layout set.
        view.setAlpha(1f);

        callback.onViewLoaded(view);
    }
}
