/*
 * Shared state and fluent setters for the options builders: each visibility flag starts true and
 * the background starts null until it is set. The self-typed parameter B lets every setter return
 * the concrete subclass, so base and subclass setters can be chained in any order before build.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

import android.graphics.drawable.Drawable;

public abstract class BaseOptionsBuilder<B extends BaseOptionsBuilder<B, ViewOptions>, ViewOptions extends BaseChromeOptions> {

    protected boolean showSeekBar = true;
    protected boolean showTime = true;
    protected boolean showVolume = true;
    protected boolean showFullscreenButton = true;
    protected Drawable background;

    public B setShowSeekBar(boolean showSeekBar) {
        this.showSeekBar = showSeekBar;
        return self();
    }

    public B setShowTime(boolean showTime) {
        this.showTime = showTime;
        return self();
    }

    public B setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
        return self();
    }

    public B setBackground(Drawable background) {
        this.background = background;
        return self();
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as B.
     */
    protected B self() {
        return (B) this;
    }

}
