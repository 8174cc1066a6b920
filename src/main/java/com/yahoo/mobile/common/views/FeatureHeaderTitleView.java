package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.yahoo.doubleplay.model.content.Content;

/**
 * The title of the content that the feature header shows.
 */
public class FeatureHeaderTitleView extends TextView {

    public FeatureHeaderTitleView(Context context) {
        this(context, null);
    }

    public FeatureHeaderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        setMaxLines(3);
    }

    public void setContent(Content content) {
        setText(content == null ? "" : content.getTitle());
    }

    public void reset() {
        setText("");
    }
}
