package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.yahoo.mobile.client.share.android.ads.util.ScrollListener;

/**
 * The ads' observable scroll view with the article's fuller listener: it also hands over-scroll
 * checks and the touch scroll state to an {@link ObservableScrollListener}.
 */
public class ObservableScrollView extends com.yahoo.mobile.client.share.android.ads.util.ObservableScrollView
        implements ScrollListener {
    private ObservableScrollListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
        setScrollListener(this);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollListener(this);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScrollListener(this);
    }

    public void setScrollViewListener(ObservableScrollListener listener) {
        scrollViewListener = listener;
    }

    @Override
    public void onScrolled(com.yahoo.mobile.client.share.android.ads.util.ObservableScrollView view,
                           int x, int y, int oldX, int oldY) {
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean handled = scrollViewListener != null && scrollViewListener.onScrollRangeChanged(deltaX, deltaY,
                scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        return handled || super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollViewListener != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                scrollViewListener.onScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollViewListener.onScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
        return super.onTouchEvent(event);
    }
}
