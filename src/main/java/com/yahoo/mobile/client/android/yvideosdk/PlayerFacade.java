/*
 * Public query-and-command surface over a PlaybackController, which the SDK injects through
 * setController after create(). Queries go through getController, which throws
 * IllegalStateException until a controller is set; commands forward to host-lifecycle or playback
 * calls. createPendingAd takes a BitmapState snapshot of the current maximum position, ad
 * eligibility and buffering flag. When that snapshot's position is past zero, it also registers
 * the snapshot's bitmap listener on the controller.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;
import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;

public class PlayerFacade {

    private PlaybackController controller;
    /**
     * Latest snapshot from createPendingAd; each call replaces it.
     */
    private BitmapState pendingAd;

    private PlayerFacade() {
        // Instances are obtained through create()
    }

    public static PlayerFacade create() {
        return new PlayerFacade();
    }

    void setController(PlaybackController controller) {
        this.controller = controller;
    }

    public long getMaxPosition() {
        // Takes the later of the playing position and the seek target, so a pending seek to 30000
        // ms while at 12000 ms reports 30000.
        return Math.max(getController().getPositionMs(), getController().getSeekTimestamp());
    }

    public boolean isSeekable() {
        return !getController().isAdPlaying() && getController().isEngineSeekable();
    }

    public boolean isPlaying() {
        return getController().isPlaying();
    }

    public boolean isBuffering() {
        return getController().isCompleted() || getController().isBackgroundPlayAllowed();
    }

    public boolean hasError() {
        return getController().hasViewContext(ViewContext.ERROR);
    }

    public void play() {
        controller.onHostStart();
    }

    public void pause() {
        controller.onHostStop();
    }

    public WindowState getFullscreenMode() {
        return controller.getViewMode();
    }

    public void showControls() {
        getController().play();
    }

    public void hideControls() {
        getController().pause();
    }

    public BitmapState createPendingAd(BitmapProvider provider) {
        pendingAd = BitmapState.create(
                this, getMaxPosition(),
                shouldShowAd(), isBuffering(), provider);
        // A snapshot at position zero or less is returned without binding its bitmap callback to
        // the controller.
        if (pendingAd.getPosition() > 0L) {
            bindBitmapCallback(pendingAd.getBitmapListener());
        }
        return pendingAd;
    }

    /**
     * Seekable always allows the ad. Otherwise a pause blocks it, and failing that the
     * controller's ads-enabled flag decides.
     */
    private boolean shouldShowAd() {
        return isSeekable()
                ? true :
                getController().isPaused()
                        ? false
                        : getController().isAdsEnabled();
    }

    private void bindBitmapCallback(BitmapCallback callback) {
        getController().setAdBitmap(callback);
    }

    private PlaybackController getController() {
        if (controller == null) {
            throw new IllegalStateException(
                    "Controller must be initialized in the SDK before using");
        }

        return controller;
    }
}
