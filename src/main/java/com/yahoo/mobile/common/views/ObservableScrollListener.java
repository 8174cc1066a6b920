package com.yahoo.mobile.common.views;

/**
 * Receives the scroll changes, scroll state changes and over-scroll checks of an
 * {@link ObservableScrollView}.
 */
public interface ObservableScrollListener {

    boolean onScrollRangeChanged(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                 int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);

    /**
     * Takes the AbsListView.OnScrollListener scroll states.
     */
    void onScrollStateChanged(int scrollState);
}
