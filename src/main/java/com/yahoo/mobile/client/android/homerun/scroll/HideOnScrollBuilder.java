/*
 * Collects the view, minimum translation and extra scroll for HideOnScrollListener, whose
 * constructor copies these package-visible fields. The setters return the builder for chaining,
 * and each build call makes a new listener, using null and zeros for unset values.
 */
package com.yahoo.mobile.client.android.homerun.scroll;

import android.view.View;

/**
 * A builder for HideOnScrollListener.
 */
public class HideOnScrollBuilder {

    View view = null;
    int minTranslation = 0;
    int extraScroll = 0;

    public HideOnScrollBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public HideOnScrollBuilder setMinTranslation(int minTranslation) {
        this.minTranslation = minTranslation;
        return this;
    }

    public HideOnScrollBuilder setExtraScroll(int extraScroll) {
        this.extraScroll = extraScroll;
        return this;
    }

    public HideOnScrollListener build() {
        return new HideOnScrollListener(this);
    }
}
