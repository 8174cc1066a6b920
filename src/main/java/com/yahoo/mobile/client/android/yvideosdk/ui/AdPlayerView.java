package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.ui.options.ChromeOptions;

/**
 * Advertisement Player View Interface, which extends {@link PlayerView}. This interface contains
 * a number of new methods for use specifically while an advertisement is playing.
 */
public interface AdPlayerView extends PlayerView<ChromeOptions> {

    /**
     * Show the advertisement controls.
     */
    void showMoreInfoButton();

    /**
     * Hide the advertisement controls.
     */
    void hideMoreInfoButton();

    /**
     * Get the progress bar that displays advertisement progress.
     *
     * @return View that displays the progress bar.
     */
    View getProgressBar();

    /**
     * Set the slug to display on the advertisement controls.
     * 
     * @param slug         New slug.
     */
    void setAdSlug(String slug);

    /**
     * Set the click listener for the "More Info" button.
     *
     * @param listener Click listener for the "More Info" button.
     */
    void setMoreInfoButtonOnClickListener(View.OnClickListener listener);
}
