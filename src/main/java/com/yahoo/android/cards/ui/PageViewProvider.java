package com.yahoo.android.cards.ui;

import android.view.View;

/**
 * A pager adapter that hands out the view of a page by position (null when the page is not live).
 */
public interface PageViewProvider {
    View getView(int position);
}
