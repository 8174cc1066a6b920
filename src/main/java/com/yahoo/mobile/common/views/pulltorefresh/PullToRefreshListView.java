package com.yahoo.mobile.common.views.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    /**
     * The wrapped list. Its background is painted only below its transparent header, so that
     * what lies behind the header shows through while it scrolls with the list.
     */
    public static class InternalListView extends ListView {
        private int backgroundOffset = 0;
        private final Paint backgroundPaint = new Paint();

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            backgroundPaint.setColor(Color.WHITE);
        }

        /**
         * @param headerHeight the height of the transparent header at the top of the list
         */
        public void setBackgroundScrollValues(int headerHeight) {
            backgroundOffset = headerHeight;
            setBackgroundColor(Color.TRANSPARENT);
            setCacheColorHint(Color.TRANSPARENT);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (backgroundOffset > 0) {
                int top = 0;
                if (getFirstVisiblePosition() == 0 && getChildCount() > 0) {
                    top = Math.max(0, getChildAt(0).getTop() + backgroundOffset);
                }
                canvas.drawRect(0, top, getWidth(), getHeight(), backgroundPaint);
            }
            super.dispatchDraw(canvas);
        }
    }
}
