package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with its lines set closer than the font's own spacing, for titles of several lines.
 */
public class ReducedLineSpacingTextView extends TextView {

    public ReducedLineSpacingTextView(Context context) {
        this(context, null);
    }

    public ReducedLineSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineSpacing(0f, 0.85f);
        setIncludeFontPadding(false);
    }
}
