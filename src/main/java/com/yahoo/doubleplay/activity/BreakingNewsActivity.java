/*
 * Shows a breaking-news screen whose title colour, refresh icon and divider colour follow a
 * severity value passed in the launching intent. onCreate logs the notification read event,
 * creates the animation listener, reads the item uuid and severity, then applySeverity finds the
 * views and styles them. The uuid read here is reused by the analytics calls for the screen view
 * and for the back-to-stream event.
 */
package com.yahoo.doubleplay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.BreakingNewsFragment;
import com.yahoo.doubleplay.model.content.Severity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.platform.mobile.tracking.NotificationYwaHelper;

public class BreakingNewsActivity extends FragmentActivity {

    String uuid;
    BreakingNewsFragment fragment;
    Animation animation;
    Animation.AnimationListener animationListener;

    private TextView titleView;
    ImageView refreshButton;

    private View dividerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResourceIds.activity_breaking_news);
        NotificationYwaHelper.logReadEventFromIntent(getIntent());
        animationListener = new BreakingNewsAnimationListener(this);
        // Defaults used when the intent carries no extras: an empty uuid and the BLUE severity.
        uuid = "";
        int severityValue = Severity.BLUE.getValue();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getString returns null for a missing key, so uuid can end up null even though
            // it was set to "" above.
            uuid = bundle.getString("key_uuid");
            // A missing "severity" key yields 0 here rather than the BLUE default chosen above.
            severityValue = getIntent().getExtras().getInt("severity");
            Log.i("BreakingNewsActivity", "breakingNewsUUID: " + uuid);
        }

        applySeverity(severityValue);
    }

    // ***********************************************************************************************
    // <Activity> METHODS
    // ***********************************************************************************************

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, so returning to this screen counts as another screen view.
        StreamAnalytics.logBreakingNewsScreenview(uuid);
        StreamAnalytics.startSession(this);
    }

    @Override
    protected void onStop() {
        // The session is ended before super.onStop, the reverse of the order used in onStart.
        StreamAnalytics.endSession(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            // The home button logs the back-to-stream event and finishes directly instead of going
            // through onBackPressed.
            StreamAnalytics.logBreakingBackToStream(uuid);
            finish();
            consumed = true;
        }

        return consumed ? true : super.onOptionsItemSelected(item);
    }

    private void applySeverity(int severityValue) {
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        refreshButton =  (ImageView) findViewById(ViewIds.ivRefresh);
        // The blue icon is set before the checks, so a severity that matches none of the three
        // branches still shows it, while the title and divider keep their layout colours.
        refreshButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(this, SvgResources.refresh_blue));
        dividerView = findViewById(ViewIds.vDivider);
        if (severityValue == Severity.RED.getValue()) {
            titleView.setTextColor(getResources().getColor(ColorResources.breaking_news_red));
            refreshButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(this, SvgResources.refresh_red));
            dividerView.setBackgroundResource(ColorResources.breaking_news_red);
        } else if (severityValue == Severity.YELLOW.getValue()) {
            titleView.setTextColor(getResources().getColor(ColorResources.breaking_news_yellow));
            refreshButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(this, SvgResources.refresh_yellow));
            dividerView.setBackgroundResource(ColorResources.breaking_news_yellow);
        } else if (severityValue == Severity.BLUE.getValue()) {
            titleView.setTextColor(getResources().getColor(ColorResources.breaking_news_blue));
            refreshButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(this, SvgResources.refresh_blue));
            dividerView.setBackgroundResource(ColorResources.breaking_news_blue);
        }
        // Installed for every severity, including values that matched no branch.
        refreshButton.setOnClickListener(new BreakingNewsRefreshListener(this));
    }

}
