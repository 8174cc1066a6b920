/*
 * A list footer that shows a loading spinner, an end-of-stream message, or neither. The
 * constructor inflates the footer layout, colors the message, and leaves the footer non-clickable
 * with no background. Each of the three show/hide methods sets both children, so at most one of
 * them is visible.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;

/**
 * Loading footer displayed at the bottom of stories.
 */
public class FooterView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView emptyText;

    public FooterView(final Context context) {
        super(context);
        inflate(context, LayoutResourceIds.content_listview_footer, this);
        progressBar = (ProgressBar) findViewById(ViewIds.footerProgressBar);
        emptyText = (TextView) findViewById(ViewIds.tvNoStories);

        setUpTextViewTextColorForMode(context);

        // Make the view non-clickable
        setClickable(false);

        // Clear the view's background
        setBackgroundDrawable(null);
    }

    private void setUpTextViewTextColorForMode(Context context) {
        // The message color comes from a color resource and is read once, at construction.
        int textColor = context.getResources().getColor(ColorResources.stream_activity_dense_view_end_of_stream_text_color);
        emptyText.setTextColor(textColor);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    public void showEmptyText() {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    public void hideAll() {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }
}
