package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Base of the layout settings (RenderState, AdStyleState, the Phone*State classes): a subclass
 * gives a blank instance through newInstance and copies its own fields through copyInto, on top
 * of the AdSettings fields that copyAdKeySettings copies.
 */
public abstract class AdKeySettings extends AdSettings {

    protected AdKeySettings() {
        super();
    }

    protected abstract AdSettings newInstance();

    protected abstract AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException;

    @Override
    protected CopyableSettings createInstance() {
        return newInstance();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException {
        return copyInto((AdSettings) target);
    }

    /**
     * Copies the AdSettings fields into settings and returns it. The AdSettings copy is called
     * directly, since subclasses route their own copyIntoAdSettings back here.
     */
    protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
        return (AdKeySettings) super.copyIntoAdSettings(settings);
    }
}
