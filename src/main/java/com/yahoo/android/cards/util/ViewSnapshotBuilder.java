package com.yahoo.android.cards.util;

import android.view.View;

/**
 * Values from getWidth are divided by the screen density before the view is measured.
 */
public interface ViewSnapshotBuilder {
    /**
     * @return The 'simulated' width you wish to render the view in
     */
    public int getWidth();

    /**
     * @return The actual view to render.
     */
    public View getView();
}
