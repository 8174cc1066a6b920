package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API (not served by a registry): the activity that hosts
 * YouTubePlayerViews.
 */
public class YouTubeBaseActivity extends Activity {
}
