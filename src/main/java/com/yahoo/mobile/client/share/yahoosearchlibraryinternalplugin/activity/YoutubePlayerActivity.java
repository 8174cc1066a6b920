/*
 * Opens a link in the YouTube player when it can, and otherwise hands the link to a mini-browser
 * and closes. onCreate reads the URL, referrer and optional query from the intent extras and takes
 * the video id from a youtube.com URL. It logs an open event, then either initializes the player
 * view or calls launchFallback. The player calls back into onInitializationSuccess, which loads
 * the video, or onInitializationFailure, which also falls back. onDestroy logs the matching close
 * event.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.yahoo.mobile.client.android.resources3.LayoutIds;
import com.yahoo.mobile.client.android.resources3.ViewIds;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.util.Analytics;
import com.yahoo.mobile.client.share.search.util.UrlUtils;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.BrowserIntentFactory;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String url;
    private String query;
    private String videoId;
    /**
     * Starts empty so the mini-browser intent still gets a non-null referrer when the WEB_REFERER
     * extra is absent.
     */
    private String referrer = "";

    /**
     * Static, so it is shared by every instance; it is built on the first fallback and reused
     * after that.
     */
    private static BrowserIntentFactory launcher;

    /**
     * Sets only WEB_URL and WEB_REFERER; onCreate also reads an optional WEB_QUERY, which a caller
     * must add itself if it wants the query logged.
     */
    public static Intent createIntent(final Context context, final String url, final String referrer) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_REFERER", referrer);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window the base class
        // sets up.
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.youtube_player);

        final Intent stdIntent = getIntent();
        final Bundle extras = stdIntent.getExtras();

        if (extras.containsKey("WEB_URL")) {
            this.url = stdIntent.getStringExtra("WEB_URL");
            // Only the exact host "youtube.com" yields a video id; any other host leaves videoId
            // null, which sends onCreate to the fallback below.
            if ("youtube.com".equals(UrlUtils.getHost(this.url))) {
                this.videoId = extractVideoId(this.url);
            }
        }

        if (extras.containsKey("WEB_REFERER")) {
            this.referrer = stdIntent.getStringExtra("WEB_REFERER");
        }

        if (extras.containsKey("WEB_QUERY")) {
            this.query = stdIntent.getStringExtra("WEB_QUERY");
        }
        // Logged before the player-or-fallback choice, so a launch that ends in the mini-browser
        // still records an open event.
        logOpenEvent();

        // canPlayVideo repeats the host check and adds the app version, feature switch and API key
        // checks; if any one fails, the URL goes to the mini-browser.
        if (this.videoId == null || !canPlayVideo(this, this.url)) {
            // Proceed to mini-browser
            launchFallback();
        } else {
            // Play video with YouTube app
            ((YouTubePlayerView) findViewById(ViewIds.youtube_player_view)).initialize(ImageManager.getYoutubeApiKey(), this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        logCloseEvent();
        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so the video is loaded only on a fresh
        // initialization.
        if (!wasRestored) {
            player.loadVideo(this.videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        launchFallback();
    }

    /**
     * Returns the value of the v query parameter, or null when the parsed map has no v entry.
     */
    private String extractVideoId(String url) {
        final Map<String, String> params = UrlUtils.parseQueryParams(url);

        return params.get("v");
    }

    private void launchFallback() {
        if (launcher == null) {
            launcher = new BrowserIntentFactory();
        }

        // finish() follows so that the browser replaces this activity rather than leaving an empty
        // player under it.
        startActivity(launcher.createMiniBrowserIntent(getApplicationContext(), this.url, this.referrer));
        finish();
    }

    private void logOpenEvent() {
        final Map<String, Object> params = new HashMap<String, Object>();

        params.put("sch_url", this.url);
        if (!TextUtils.isEmpty(this.query)) {
            params.put("query", this.query);
        }
        params.put("sch_cmpt", "video player");
        params.put("sch_mthd", "youtube");
        Analytics.logEvent(959513320L, "sch_open_component", params);
    }

    private void logCloseEvent() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("sch_mthd", "youtube");
        Analytics.logEvent(959513320L, "sch_close_component", params);
    }

    /**
     * All four checks must pass; && short-circuits, so the package lookup is skipped for
     * non-youtube.com hosts.
     */
    public static boolean canPlayVideo(final Context context, final String url) {
        return "youtube.com".equals(UrlUtils.getHost(url)) && isYoutubeAppCompatible(context) && ImageManager.isYoutubeEnabled() &&
                !TextUtils.isEmpty(ImageManager.getYoutubeApiKey());
    }

    /**
     * False when the YouTube app is not installed (NameNotFoundException) or its versionName is
     * below 4.2.16.
     */
    public static boolean isYoutubeAppCompatible(final Context context) {
        boolean isCompatible = false;
        try {
            String version = context.getPackageManager().getPackageInfo("com.google.android.youtube", 0).versionName;
            isCompatible = compareVersions(version, "4.2.16") >= 0;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return isCompatible;
    }

    // Compares dotted version names numerically, part by part.
    private static int compareVersions(String version, String minimum) {
        String[] parts = version.split("\\.");
        String[] minimumParts = minimum.split("\\.");
        for (int i = 0; i < Math.max(parts.length, minimumParts.length); i++) {
            int part = i < parts.length ? leadingNumber(parts[i]) : 0;
            int minimumPart = i < minimumParts.length ? leadingNumber(minimumParts[i]) : 0;
            if (part != minimumPart) {
                return part < minimumPart ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads digits only up to the first non-digit: "16beta" gives 16 and "rc1" gives 0.
     */
    private static int leadingNumber(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + Character.digit(part.charAt(i), 10);
        }
        return value;
    }
}
