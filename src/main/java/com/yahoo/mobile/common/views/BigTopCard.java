package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.yahoo.android.cards.model.Card;

/**
 * This abstract class represents a BigTopCard.
 * Subclasses provide the implementation for the abstract methods.
 */
public abstract class BigTopCard extends FrameLayout {
    protected Context context;
    /**
     * Subclasses create the timer; startTimer and cancelTimer do nothing while it is still null.
     */
    public CountDownTimer timer;
    /**
     * running tracks only what startTimer and cancelTimer did; cancelTimer sets paused, startTimer
     * leaves it unchanged.
     */
    public boolean running = false;
    public boolean paused = true;

    public BigTopCard(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called when updates available in the card object
     */
    public abstract void onCardUpdated(Card card);

    /**
     * Used to fill the imageview of the big top header
     * @return String: Return the uri String if imageUri needs to be updated
     */
    public abstract String getImageUri();

    /**
     * Used to fill the imageview of the big top header
     * @return Drawable: Return the drawable object if imageUri needs to be updated
     */
    public abstract Drawable getImageDrawable();

    /**
     * Logs a view of the card
     */
    public abstract void logView();

    /**
     * Logs a click on the card
     */
    public abstract void logClick();

    /**
     * Resets the content of the card
     */
    public abstract void clearContent();

    /**
     * Show card overlay
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Hide card overlay
     */
    public void hide() {
        setVisibility(GONE);
    }
    
    /**
     * Restarts the timer if it exists and is not already running.
     */
    public void startTimer() {
        if((timer != null) && !running) {
            // Cancelling first makes start() begin a fresh countdown from the full duration.
            timer.cancel();
            timer.start();
            running = true;
        }
    }

    /**
     * Cancels a running timer. This won't discard the instance, it just stops the animation.
     */
    public void cancelTimer() {
        // Acts only while running, so repeated calls change nothing.
        if ((timer != null) && running) {
            paused = true;
            timer.cancel();
            running = false;
        }
    }

}
