package com.yahoo.android.cards.editmode.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.android.cards.ui.DynamicListView;

/**
 * The list of cards shown in reorder mode, with its row titles in one colour.
 */
public class CardsReorderListView extends DynamicListView {
    private int titleColorRes;
    private int titleViewId;

    public CardsReorderListView(Context context) {
        super(context);
    }

    public CardsReorderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsReorderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Colours the view with the id in each row with the colour resource.
     */
    public void setTitleColor(int colorRes, int viewId) {
        this.titleColorRes = colorRes;
        this.titleViewId = viewId;
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        colorTitle(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    private void colorTitle(View row) {
        if (titleViewId != 0) {
            View title = row.findViewById(titleViewId);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(getResources().getColor(titleColorRes));
            }
        }
    }
}
