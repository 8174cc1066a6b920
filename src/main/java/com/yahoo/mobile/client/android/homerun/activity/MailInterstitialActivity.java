/*
 * Shows the mail interstitial and wires its two text choices to the install-app and mobile-web
 * listeners. It keeps an analytics session open while visible, and a completed touch outside those
 * views closes it.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

public class MailInterstitialActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_interstitial_activity);

        setupClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        StreamAnalytics.startSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        StreamAnalytics.endSession(this);
    }

    /**
     * Only touches that child views don't consume reach here; closing on ACTION_UP lets the down
     * and move events of the same gesture pass to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StreamAnalytics.logCloseClick();
            finish();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Runs after setContentView, so both lookups resolve against the inflated layout.
     */
    private void setupClickListeners() {
        final TextView installAppTextView = (TextView)findViewById(R.id.installAppTextView);
        installAppTextView.setOnClickListener(new InstallAppClickListener(this));

        final TextView mailMobileTextView = (TextView)findViewById(R.id.mailMobileTextView);
        mailMobileTextView.setOnClickListener(new MailClickListener(this));

    }
}
