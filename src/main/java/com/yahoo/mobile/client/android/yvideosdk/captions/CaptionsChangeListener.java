/*
 * Passes system caption-setting callbacks on to the player and to an optional controller. Enable
 * toggles go to the player and, once setController has been called, to the controller as well.
 * Style and font-scale changes make the shared CaptionStyleMapper rebuild a complete TextFormat
 * for the player.
 */
package com.yahoo.mobile.client.android.yvideosdk.captions;

import android.annotation.TargetApi;
import android.view.accessibility.CaptioningManager;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;
import com.yahoo.mobile.client.android.yvideosdk.player.PrimetimePlayer;

/**
 * Listens to caption setting changes coming from the Android SDK and passes them on
 * to the player and the view controller
 */
@TargetApi(19)
public class CaptionsChangeListener extends CaptioningManager.CaptioningChangeListener {

    PrimetimePlayer callback;
    PlaybackStateListener controller;
    CaptionStyleMapper styleMapper;

    public CaptionsChangeListener(PrimetimePlayer callback, CaptionStyleMapper styleMapper) {
        this.callback = callback;
        this.styleMapper = styleMapper;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        callback.setClosedCaptionsEnabled(enabled);
        if (controller != null) {
            controller.onStateChanged(enabled, true);
        }
    }

    /**
     * The userStyle passed in is not used directly. buildTextFormat re-reads both the style and
     * the font scale, so this callback and onFontScaleChanged yield the same complete format.
     */
    @Override
    public void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
        super.onUserStyleChanged(userStyle);
        callback.setCaptionStyle(styleMapper.buildTextFormat());
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        super.onFontScaleChanged(fontScale);
        callback.setCaptionStyle(styleMapper.buildTextFormat());
    }

    public void setController(PlaybackStateListener controller) {
        this.controller = controller;
    }
}
