/*
 * Reports each scroll position change of this ScrollView to a single ScrollListener, passing the
 * view with its new and old x and y offsets. Setting a listener replaces the previous one, and
 * setting null stops the reports.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);

        // Scrolls that happen before a listener is set are not reported.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, left, top, oldLeft, oldTop);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
