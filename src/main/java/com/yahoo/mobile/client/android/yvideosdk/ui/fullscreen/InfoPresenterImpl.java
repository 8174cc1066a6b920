/*
 * Ad variant of the shared presenter: it sets the ad slug, shows a more-info button that opens a
 * URL from the host Activity, and describes ad progress for accessibility. The Activity is held
 * weakly and read only at click time by MoreInfoClickListener.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.layout.TimeFormatter;
import com.yahoo.mobile.client.android.yvideosdk.ui.AdPlayerView;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.ChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.AccessibilityAware;

import java.lang.ref.WeakReference;

/**
 * Default implementation of an info presenter.
 */
public class InfoPresenterImpl extends
        BasePlaybackPresenter<AdPlayerView, ChromeOptions> implements InfoPresenter {

    /**
     * Weak so the presenter does not keep the Activity alive; null until setActivity is called.
     */
    protected WeakReference<Activity> activityRef;

    @Override
    public void showMoreInfo(String moreInfoUrl, String trackingId) {
        // An empty or null URL hides the button. Otherwise it is shown only when the current
        // window state's options enable markers; with markers off the button is left as it was.
        if (TextUtils.isEmpty(moreInfoUrl)) {
            view.hideMoreInfoButton();
        } else if (view.getViewOptionsForWindowState().getShowMarkers()) {
            view.showMoreInfoButton();
            view.setMoreInfoButtonOnClickListener(
                    new MoreInfoClickListener(this, trackingId, moreInfoUrl));
        }
    }

    @Override
    public void setAdSlug(String adSlug) {
        view.setAdSlug(adSlug);
    }

    @Override
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Opens the specified url with a view intent.
     *
     * @param currentActivity Activity that is currently visible.
     * @param url to navigate to.
     */
    public void openUrl(Activity currentActivity, String url) {
        // A missing handler for the view intent or a null argument is ignored, so a bad link does
        // nothing.
        try {
            currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException exc) {
            // Nothing to do here.
        } catch (NullPointerException exc) {
            // Nothing to do here.
        }
    }

    @Override
    public void updateTimeDisplay(long currentTimeMillis, long totalTimeMillis) {
        super.updateTimeDisplay(currentTimeMillis, totalTimeMillis);
        View progressBar = view.getProgressBar();
        if (progressBar != null) {
            // The cast binds before the division: 65500 ms gives 65 seconds.
            String timeString = TimeFormatter.formatSeconds((int) currentTimeMillis / 1000);
            layoutHelper.describeAdProgress(progressBar, timeString);
            if (progressBar instanceof AccessibilityAware) {
                layoutHelper.announceProgress((AccessibilityAware) progressBar);
            }
        }
    }
}
