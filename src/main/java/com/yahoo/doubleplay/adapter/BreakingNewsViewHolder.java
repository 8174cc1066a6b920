package com.yahoo.doubleplay.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a breaking-news row's child views so a recycled row skips findViewById; it is kept in the
 * row's tag.
 */
class BreakingNewsViewHolder {

    TextView timestampView;
    TextView titleView;
    TextView updateView;
    TextView linkView;
    LinearLayout imageContainer;
}
