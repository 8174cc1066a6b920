/*
 * Header card that shows one Content item at a time from the list carried by a ContentListCard.
 * onCardUpdated stops the timer, resets the title and swaps in the new list. Only the first valid
 * update creates the timer, sets the click listener and binds an item. bindContent reads the
 * static cursor currentPosition through getLastContentPosition, which wraps it to 0 when out of
 * range, and fills the title view and imageUri from that item. Because the cursor is static, every
 * instance of this class reads and writes the same position.
 */
package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.android.cards.model.Card;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.client.android.homerun.e.ContentListCard;
import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.util.ArrayList;
import java.util.List;

public class BigTopFeatureCard extends BigTopCard {
    private String imageUri = null;
    /**
     * Replaced wholesale on each valid update; clearContent empties whichever list is held at the
     * time.
     */
    List<Content> contents;
    // current position variable for the entire bigtop instance
    static int currentPosition;
    // position of the last bound content to be displayed
    int boundPosition;
    private FeatureHeaderTitleView headerTitleView;

    public BigTopFeatureCard(Context context) {
        super(context);
        initViews(context);

    }

    private void initViews(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.feature_bigtop_card, this, true);
        headerTitleView = (FeatureHeaderTitleView) findViewById(R.id.featureHeaderTitleView);
        contents = new ArrayList<Content>();
    }

    @Override
    public void onCardUpdated(Card card) {

        if (card != null && card instanceof ContentListCard) {
            // Stops the timer and resets the title before the list is replaced.
            clearAnimations();
            contents = ((ContentListCard) card).getContents();

            /**
             * intialize timer only once
             */
            if (timer == null) {
                // Runs only on the first valid update; later updates swap the list without
                // rebinding the title or creating another timer.
                timer = new FeatureCardTimer(this, Long.MAX_VALUE, 3500L);
                setOnClickListener(new FeatureCardClickListener(this));
                bindContent(false);
            }
        }
        else {
            Log.e("BigTopNewsCard", "Binding failure. Card object is invalid");
            return;
        }

    }

    void bindContent(boolean showStrip) {
        // If the list has 3 items and currentPosition is 5, the cursor is reset to 0 and item 0 is
        // bound.
        boundPosition = getLastContentPosition();

        Content content = contentAt(getLastContentPosition());
        // An empty list yields null here, so the title and imageUri keep their previous values.
        if (content != null) {
            headerTitleView.setContent(content);
            if (showStrip) {
                // getImageDrawable returns null for this card, so only the image URL carries the
                // picture for the strip.
                BigTopCardManager.getInstance().showStrip(content.getImageUrl(), getImageDrawable(),
                        ImageCrossfader.longDuration);
            }
            imageUri = content.getImageUrl();
        }
    }

    /**
     * A helper function to get the desired last content Position
     * 
     * @return int contentPosition
     */
    private int getLastContentPosition() {
        // A null list also resets the cursor to 0, and contentAt then returns null for it.
        if (contents == null || currentPosition >= contents.size()) {
            currentPosition = 0;
        }
        return currentPosition;
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }

    @Override
    public Drawable getImageDrawable() {
        return null;
    }

    @Override
    public void logView() {
        StreamAnalytics.logCategoryRead();
    }

    @Override
    public void logClick() {
        // Logs the shared static cursor, which need not equal boundPosition.
        StreamAnalytics.logBigTopCategoryRead(currentPosition);
    }

    /**
     * A helper method to get a content for a specified position
     * 
     * @param position
     * @return Content
     */
    Content contentAt(int position) {
        // Any position outside 0 to size minus 1, or a null list, gives null rather than an
        // exception.
        return (position >= 0 && contents != null && position < contents.size()) ? contents.get(position) : null;
    }

    @Override
    public void clearContent() {
        if (contents != null) {
            contents.clear();
        }
    }

    public void startAnimations() {
        startTimer();
        Log.i("BigTopNewsCard", "Starting Animations");

    }

    public void clearAnimations() {
        cancelTimer();
        headerTitleView.reset();
        Log.i("BigTopNewsCard", "Clearing Animations");

    }
}
