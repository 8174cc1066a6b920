/*
 * Ad playback view that adds an ad slug, a more-info button and a progress bar to the inherited
 * chrome, and rearranges the time-remaining label and progress bar around them. onFinishInflate
 * looks up the views, caches the original layout params of the time label and progress bar, and
 * then calls refreshViews. Later layouts are either built from those cached params or restored to
 * them. refreshViews chooses each view's visibility from the chrome options for the current window
 * state. Every method skips views that the inflated layout does not contain.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.ChromeOptions;

public class YAdViewImpl extends YPlaybackViewImpl<ChromeOptions> implements AdPlayerView {

    protected TextView slugView;
    protected ViewGroup moreInfoButton;
    protected ProgressBar progressBar;

    protected RelativeLayout.LayoutParams progressLayoutParams;

    public YAdViewImpl(final Context context) {
        this(context, null);
    }

    public YAdViewImpl(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YAdViewImpl(final Context context,
                       final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        // Touching an ad view does not toggle its chrome.
        setChromeToggleOnTouch(false);

    }

    /*
      Gather references to the UI components.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        fullScreenToggle = (ImageView) findViewById(IdRes.full_screen_toggle);
        closedCaptionsToggle = (ImageView) findViewById(IdRes.closed_captions_toggle);
        bufferProgress = (ProgressBar) findViewById(IdRes.buffer_progress);
        chromeViewGroup = (ViewGroup) findViewById(IdRes.chrome_view_group);
        timeRemaining = (TextView) findViewById(IdRes.time_remaining);
        if(timeRemaining != null) {
            // These params from the inflated layout are kept as the template that
            // hideMoreInfoButton and onTimeRemainingShown build from.
            timeRemainingLayoutParams = (RelativeLayout.LayoutParams) timeRemaining.getLayoutParams();
        }
        slugView = (TextView) findViewById(IdRes.slug);
        moreInfoButton = (ViewGroup) findViewById(IdRes.more_info_button);
        progressBar = (ProgressBar) findViewById(IdRes.progress);
        if (progressBar != null) {
            progressLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        }

        // Runs after the lookups so the views' first visibility already matches the options.
        refreshViews();
    }

    @Override
    public void showMoreInfoButton() {
        if (moreInfoButton != null) {
            moreInfoButton.setVisibility(View.VISIBLE);
            restoreTimeRemainingLayout();
        }
    }

    @Override
    public void hideMoreInfoButton() {
        if (moreInfoButton != null) {
            moreInfoButton.setVisibility(View.GONE);
            if (timeRemaining != null) {
                // With the button gone, the time label gets fresh params anchored to the parent's
                // bottom-right corner. Only the cached width and height are kept, so its original
                // margins and rules are dropped. The cached params exist only if the label was
                // found in onFinishInflate.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(timeRemainingLayoutParams.width, timeRemainingLayoutParams.height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                timeRemaining.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setProgressMax(final int max) {
        // Keeps the inherited progress state and the ad's own bar in step.
        super.setProgressMax(max);
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    @Override
    public void setProgress(final int progress) {
        super.setProgress(progress);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setMoreInfoButtonOnClickListener(OnClickListener onClickListener) {
        if (moreInfoButton != null) {
            moreInfoButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setAdSlug(String slug) {
        if (slugView != null) {
            slugView.setText(slug);
        }
    }

    @Override
    public void refreshViews() {
        super.refreshViews();

        ChromeOptions options = getViewOptionsForWindowState();

        if (options != null) {
            if (slugView != null) {
                // As the code reads the options, slug visibility follows getShowChapters and the
                // more-info button follows getShowMarkers.
                slugView.setVisibility(options.getShowChapters() ? View.VISIBLE : View.GONE);
            }

            if (moreInfoButton != null) {
                if (options.getShowMarkers()) {
                    showMoreInfoButton();
                } else {
                    hideMoreInfoButton();
                }
            }

            if (progressBar != null) {
                // Shown only when getShowLiveIndicator is true and the video is not live.
                progressBar.setVisibility(!options.getShowLiveIndicator() || isLive ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onTimeRemainingHidden() {
        super.onTimeRemainingHidden();
        if (progressBar != null) {
            // Putting back the cached params undoes the layout built in onTimeRemainingShown.
            progressBar.setLayoutParams(progressLayoutParams);
        }
    }

    @Override
    protected void onTimeRemainingShown() {
        super.onTimeRemainingShown();
        if (progressBar != null) {
            // The bar is stacked above the time label and ends left of the more-info button. Its
            // bottom margin is its own plus the label's, for example 8 + 12 = 20. Only width,
            // height, and the side and bottom margins are copied from the cached params.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressLayoutParams.width, progressLayoutParams.height);
            layoutParams.leftMargin = progressLayoutParams.leftMargin;
            layoutParams.rightMargin = progressLayoutParams.rightMargin;
            layoutParams.bottomMargin = progressLayoutParams.bottomMargin + (timeRemainingLayoutParams == null ? 0 : timeRemainingLayoutParams.bottomMargin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.LEFT_OF, IdRes.more_info_button);
            progressBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getProgressBar() {
        return progressBar;
    }
}
