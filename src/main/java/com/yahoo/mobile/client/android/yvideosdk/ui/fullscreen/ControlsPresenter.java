/*
 * Presenter for the full control bar: it adds play/pause, a volume slider and ad break markers on
 * top of the shared presenter logic. setView wires the seek bar to this presenter and the
 * play/pause and volume widgets to small listener objects that call back into it, then resets the
 * button to Paused and hides the slider. Player callbacks keep the play/pause button and its
 * spoken description in step, and each time update also describes and announces the seek bar
 * position.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;
import com.yahoo.mobile.client.android.yvideosdk.layout.TimeFormatter;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.AccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.DefaultAccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerControlsView;
import com.yahoo.mobile.client.android.yvideosdk.ui.VolumeSliderState;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.AccessibilityAware;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.PlayState;

/**
 * Provides the functionality needed for full screen UI controls.
 */
public class ControlsPresenter extends BasePlaybackPresenter<PlayerControlsView, FullChromeOptions>
    implements ExtendedPresenter {

    /**
     * Checked by onViewReady; while false, the view's volume range and level are read from the
     * player.
     */
    boolean volumeInitialized;

    /**
     * Created once in the constructor and handed to every view passed to setView.
     */
    private SeekBar.OnSeekBarChangeListener seekListener;

    /**
     * Constructor.
     */
    public ControlsPresenter() {
        this(new DefaultAccessibilityActions());
    }

    ControlsPresenter(AccessibilityActions layoutHelper) {
        // Set here because the implicit super() call runs the base no-argument constructor, which
        // first installs DefaultAccessibilityActions.
        this.layoutHelper = layoutHelper;
        this.seekListener = new VolumeSeekListener(this);
    }

    @Override
    public void setView(PlayerControlsView view) {
        // super.setView must run first: it stores the view that setPlayPauseState below reads.
        super.setView(view);
        view.setOnSeekBarChangeListener(this);
        view.setPlayPauseButtonClickListener(new ControlClickListener(this));
        view.setVolumeSliderToggleOnClickListener(new VolumeToggleClickListener(this, view));
        view.setVolumeSliderStateChangedListener(new VolumeSliderStateAdapter(this, view));
        view.setOnVolumeSliderSeekChangeListener(seekListener);
        setPlayPauseState(PlayState.Paused);
        view.setVolumeSliderState(VolumeSliderState.Hidden);
    }

    @Override
    public void reset() {
        setPlayPauseState(PlayState.Paused);
        view.setVolumeSliderState(VolumeSliderState.Hidden);
    }

    protected void togglePlayPause() {
        // Acts on the button's displayed state rather than asking the player, so onPlaying,
        // onPaused and onCompleted must keep the button in sync.
        switch (view.getPlayPauseButtonState()) {
            case Playing:
                player.pause();
                break;
            case Paused:
                player.play();
                break;
        }
    }

    @Override
    public void updateTimeDisplay(long currentTimeMillis, long totalTimeMillis) {
        super.updateTimeDisplay(currentTimeMillis, totalTimeMillis);
        View seekBar = view.getSeekBar();
        if (seekBar != null) {
            // The cast binds before the division: 65500 ms gives 65 seconds, truncated toward
            // zero.
            String timeString = TimeFormatter.formatSeconds((int) currentTimeMillis / 1000);
            layoutHelper.describeVideoProgress(seekBar, timeString);
            if (seekBar instanceof AccessibilityAware) {
                layoutHelper.announceProgress((AccessibilityAware) seekBar);
            }
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        setPlayPauseState(PlayState.Paused);
    }

    @Override
    public void onPaused() {
        super.onPaused();
        setPlayPauseState(PlayState.Paused);
    }

    @Override
    public void onPlaying() {
        super.onPlaying();
        setPlayPauseState(PlayState.Playing);
    }

    @Override
    public void onResult(AdSchedule breaks) {
        view.setSeekBarAdBreakManager(breaks);
    }

    @Override
    public void onReady() {
        view.showMessage("Could not play video. Please try again");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding the controls is treated as a stop, which moves progress back to zero unless a
        // drag is in progress.
        if (!visible) {
            onStop();
        }
    }

    @Override
    public void onStop() {
        onProgress(0L, player.getContentLengthMs());
    }

    @Override
    public void onViewReady() {
        if (!volumeInitialized) {
            updateVolume();
        }
    }

    final void updateVolume() {
        // Reads the volume range and level through the view's Context; both player and view must
        // already be set.
        Context context = view.getContext();
        view.setVolumeMax(player.getMaxVolume(context));
        view.setVolume(player.getVolume(context));
    }

    private void setPlayPauseState(PlayState state) {
        // The button state is set first, then its description: while playing it is described as
        // pause, while paused as play.
        view.setPlayPauseButtonState(state);
        switch (state) {
            case Playing:
                layoutHelper.describePause(view.getPlayPauseButton());
                break;
            case Paused:
                layoutHelper.describePlay(view.getPlayPauseButton());
                break;
        }
    }
}
