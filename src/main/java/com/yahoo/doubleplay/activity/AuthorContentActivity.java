/*
 * Hosts an author stream inside a single fragment container. onCreate reads the author id and the
 * parcelable author data from the launching intent before setupFragment runs, because a new
 * AuthorContentFragment is built from them. A later intent delivered to this instance can ask the
 * existing fragment to reload its feed. The window background is removed after the layout is set,
 * and again each time the window regains focus.
 */
package com.yahoo.doubleplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.AuthorContentFragment;
import com.yahoo.doubleplay.fragment.DoublePlayFragment;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

public class AuthorContentActivity extends FragmentActivity {
    private AuthorContentFragment fragment;
    /**
     * Both stay null when the activity is started without an intent or without these extras.
     */
    private AuthorData authorData;
    private String authorId;

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragmentCandidate = fm.findFragmentById(ViewIds.flAuthorStreamFragmentContainer);
        // After a recreation the FragmentManager already holds the restored fragment in the
        // container, so reusing it avoids adding a second copy.
        if (fragmentCandidate != null && fragmentCandidate instanceof DoublePlayFragment) {
            fragment = (AuthorContentFragment) fragmentCandidate;
        } else {
            fragment = AuthorContentFragment.newInstance(authorData, authorId, new Handler());
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(ViewIds.flAuthorStreamFragmentContainer, fragment);
            // The commit is asynchronous, so the fragment is attached after onCreate returns
            // rather than immediately.
            transaction.commit();
        }
    }


    // ***********************************************************************************************
    // <Activity> METHODS
    // ***********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            authorId = intent.getStringExtra("extra_key_author_id");
            authorData = (AuthorData) intent.getParcelableExtra("key_author_data");
        }
        setContentView(LayoutResourceIds.author_activity_stream);
        setupFragment();
        // Removes the window background so that only the layout's own content is drawn behind the
        // stream.
        getWindow().setBackgroundDrawable(null);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent instead of the one that created the
        // activity.
        setIntent(intent);
        // The flag defaults to false, so only intents that set it explicitly trigger a reload.
        if (intent.getBooleanExtra("com.yahoo.mobile.client.android.homerun.activity.streamcontentactivity.EXTRA_KEY_FORCE_REFRESH", false)) {
            // Relies on fragment having been set by setupFragment in onCreate, which always runs
            // before any new intent arrives.
            fragment.loadFeed(true, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The session is started while this screen is started and ended again once it stops. The
        // other activities in this package use the same pairing.
        StreamAnalytics.startSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        StreamAnalytics.endSession(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Cleared again on focus gain, since the background may have been set back while the
            // window was away.
            getWindow().setBackgroundDrawable(null);
        }
    }


}
