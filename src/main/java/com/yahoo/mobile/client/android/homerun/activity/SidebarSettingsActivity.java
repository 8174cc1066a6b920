/*
 * Hosts the sidebar settings layout and keeps an analytics session open between start and stop. It
 * passes a picked sound on to the settings fragment in that layout, and the action bar home item
 * acts as back.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.yahoo.mobile.client.android.homerun.fragment.HomerunSettingsFragment;
import com.yahoo.mobile.client.android.soundpickerlib.dialog.SoundPickedListener;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Activity showing the sidebar settings.
 */
public class SidebarSettingsActivity extends FragmentActivity implements SoundPickedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sidebar_settings);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StreamAnalytics.startSession(this);
    }

    @Override
    protected void onStop() {
        StreamAnalytics.endSession(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // back button
            case android.R.id.home:
                // Home is mapped to the back action and reported as handled; other items fall
                // through to the default handling.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSoundPicked(String id, String name) {
        // The fragment is found by its layout id; if it is not there, the picked sound is dropped.
        HomerunSettingsFragment settingsFragment =
                (HomerunSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sidebar_settings);
        if (settingsFragment != null) {
            settingsFragment.setSound(id, name);
        }
    }
}
