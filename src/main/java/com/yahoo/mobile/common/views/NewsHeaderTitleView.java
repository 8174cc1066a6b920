package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.cards.atom.model.AtomStory;

/**
 * The category (in the story's colour) and title of the story that the news header shows.
 */
public class NewsHeaderTitleView extends LinearLayout {

    private final TextView categoryText;
    private final TextView titleText;

    public NewsHeaderTitleView(Context context) {
        this(context, null);
    }

    public NewsHeaderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        categoryText = new TextView(context);
        categoryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setMaxLines(3);
        addView(categoryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStory(AtomStory story) {
        categoryText.setText(story.getCategory());
        categoryText.setTextColor(story.getColor());
        titleText.setText(story.getTitle());
    }

    public void reset() {
        categoryText.setText("");
        titleText.setText("");
    }
}
