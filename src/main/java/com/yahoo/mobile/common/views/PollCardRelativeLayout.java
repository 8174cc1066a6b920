package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The poll card's layout. */
public class PollCardRelativeLayout extends RelativeLayout {

    public PollCardRelativeLayout(Context context) {
        super(context);
    }

    public PollCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
