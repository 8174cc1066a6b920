package com.yahoo.mobile.common.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view with a label above a scrollable view: pulling the scrollable view down from its top
 * shows the label, and letting go past the label's height starts a refresh and tells the
 * OnRefreshListener. onRefreshComplete hides the label again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final TextView headerLabel;
    private final int touchSlop;
    private final int headerHeight;
    private OnRefreshListener<T> onRefreshListener;
    private CharSequence refreshingLabel = "";
    private boolean scrollingWhileRefreshingEnabled = false;
    private boolean refreshing = false;
    private boolean beingDragged = false;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerLabel = new TextView(context);
        headerLabel.setGravity(Gravity.CENTER);
        headerLabel.setVisibility(GONE);
        addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the scrollable view that this view wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the scrollable view stands at its top, so that a pull down means refresh. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setRefreshingNowLabel(CharSequence label) {
        refreshingLabel = label;
        if (refreshing) {
            headerLabel.setText(label);
        }
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing label without telling the listener. */
    public final void setRefreshing() {
        refreshing = true;
        headerLabel.setText(refreshingLabel);
        headerLabel.setVisibility(VISIBLE);
        setHeaderOffset(0);
    }

    /** Ends a refresh: the label goes away. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        headerLabel.setVisibility(GONE);
        setHeaderOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && isReadyForPull() && event.getY() - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    int pulled = (int) Math.max(0, event.getY() - initialY) / 2;
                    headerLabel.setText(refreshingLabel);
                    headerLabel.setVisibility(VISIBLE);
                    setHeaderOffset(Math.min(pulled, headerHeight) - headerHeight);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if ((event.getY() - initialY) / 2 >= headerHeight) {
                        setRefreshing();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setHeaderOffset(int offset) {
        LayoutParams params = (LayoutParams) headerLabel.getLayoutParams();
        params.topMargin = offset;
        headerLabel.setLayoutParams(params);
    }
}
