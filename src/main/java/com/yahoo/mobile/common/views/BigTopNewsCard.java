/*
 * Header card that shows one story at a time from a NewsDigestCard's story array. onCardUpdated
 * binds the bottom view, stops the timer, resets the title, sets currentIndex to 0 and takes the
 * new stories. Only the first update creates the timer and click listener and binds a story.
 * bindContent fetches the story at currentIndex through contentAt, which clamps the index, and
 * fills the title and imageUri.
 */
package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

public class BigTopNewsCard extends BigTopCard {
    private static final String TAG = BigTopNewsCard.class.getSimpleName();

    AtomStory[] contents;
    /**
     * Index of the story to bind; it is reset to 0 on every valid update and logged by logClick.
     */
    int currentIndex;
    private String imageUri;
    private NewsHeaderTitleView headerTitleView;
    private StreamHeaderBottomView bottomView;

    public BigTopNewsCard(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.news_bigtop_card, this, true);
        headerTitleView = (NewsHeaderTitleView) findViewById(R.id.newsHeaderTitleView);
        bottomView = (StreamHeaderBottomView) findViewById(R.id.newsHeaderBottomView);
    }

    @Override
    public void onCardUpdated(Card card) {
        if (card != null && card instanceof NewsDigestCard) {
            bottomView.bind(card);
            // Called before the stories are replaced, so the timer stops and the title is reset.
            clearAnimations();
            NewsDigestCard newsDigestCard = (NewsDigestCard) card;
            currentIndex = 0;

            contents = newsDigestCard.getStories();

            /**
             * intialize timer only once
             */
            if (timer == null) {
                // Runs only once; later updates replace the stories and reset the index but do not
                // rebind the title here.
                timer = new NewsCardTimer(this, Long.MAX_VALUE, 3500L);
                setOnClickListener(new NewsCardClickListener(this, newsDigestCard));
                bindContent(false);
            }
        }
        else {
            Log.e(TAG, "Binding failure. Card object is invalid");
            return;
        }
    }

    void bindContent(boolean showStrip) {
        // contentAt reads contents[0] before testing the index, so the story array must be
        // non-null and non-empty.
        AtomStory story = contentAt(currentIndex);

        headerTitleView.setStory(story);
        if (showStrip) {
            // getImageDrawable returns null here, so only the story's image URL goes to the strip.
            BigTopCardManager.getInstance().showStrip(story.getImageUrl(), getImageDrawable(), ImageCrossfader.longDuration);
        }
        imageUri = story.getImageUrl();
    }

    public void startAnimations() {
        startTimer();
        Log.i(TAG, "Starting Animations");

    }

    public void clearAnimations() {
        cancelTimer();
        headerTitleView.reset();
        Log.i(TAG, "Clearing Animations");
    }

    /**
     * A helper method to get the story for a specified index
     * 
     * @param index
     */
    private AtomStory contentAt(int index) {
        /* by default return the first content if something is wrong. */
        AtomStory content = contents[0];

        // With 4 stories, index 2 gives contents[2], index 6 gives contents[3], and index -1 falls
        // back to contents[0].
        if (index >= 0 && index < contents.length) {
            content = contents[index];
        }
        /* if currently at end of the eligible list, return the last one */
        else if (index >= contents.length) {
            content = contents[contents.length - 1];
        }
        return content;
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
        StreamAnalytics.logNewsDigestRead();
    }

    @Override
    public void logClick() {
        // Logs currentIndex, which is 0 right after each update.
        StreamAnalytics.logNewsDigestCycled(currentIndex);
    }

    @Override
    public void clearContent() {
    }
}
