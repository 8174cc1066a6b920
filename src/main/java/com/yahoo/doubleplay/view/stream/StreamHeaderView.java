/*
 * Header view placed above the stream that holds a saved-stories empty-state message. `init`
 * inflates the header layout into this frame and caches the container and its two labels.
 * `showEmptyState` fills both texts and reveals the container, `hideEmptyState` removes it from
 * layout, and `applyTheme` colours both labels from the `ThemeManager` singleton.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.theme.ThemeManager;

public class StreamHeaderView extends FrameLayout {

    private Context context;

    private TextView savedStoriesHeader;
    private TextView savedStoriesHelpLabel;
    private LinearLayout savedStoriesContainer;

    public StreamHeaderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context c) {
        this.context = c;
        // Attaching to root makes the inflated layout a child of this `FrameLayout`, so the
        // `findViewById` calls below search it.
        LayoutInflater.from(c).inflate(LayoutResourceIds.pull_to_refresh_header_view, this, true);

        savedStoriesContainer = (LinearLayout) findViewById(ViewIds.no_saved_stories_container);
        savedStoriesHeader = (TextView) findViewById(ViewIds.no_saved_stories_header);
        savedStoriesHelpLabel = (TextView) findViewById(ViewIds.no_saved_stories_help_label_2);
    }

    public void showEmptyState() {
        // Both texts are set on every call, so they are in place whenever the container is shown.
        savedStoriesHeader.setText(StringRes.dpsdk_no_saved_stories);
        savedStoriesHelpLabel.setText(
                StringRes.dpsdk_tap_to_share);

        savedStoriesContainer.setVisibility(View.VISIBLE);
    }

    public void hideEmptyState() {
        savedStoriesContainer.setVisibility(View.GONE);
    }

    public void applyTheme() {
        ThemeManager theme = ThemeManager.getInstance();
        // Only the two labels follow the theme; the container itself is not recoloured here.
        savedStoriesHeader.setTextColor(theme.getTextColor());
        savedStoriesHelpLabel.setTextColor(theme.getTextColor());
    }

}
