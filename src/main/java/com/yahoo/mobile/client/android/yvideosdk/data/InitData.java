/*
 * Holds server-provided settings: four required URL templates, an optional logging URL, three
 * periods and two ad timeouts, all in seconds per the default comments. Values come from a JSON
 * response through the constructor or from private SharedPreferences through load. save writes
 * them back with a timestamp that isExpired checks against a ten-minute window. valid, reported by
 * isLoaded, records whether all four required URLs are non-empty.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitData {
    boolean valid;

    public String adsUrl;
    public String prerollUrl;
    public String loaderUrl;
    public String clubsUrl;
    public String comscoreUrl;

    public int freeUserPeriod;
    public int premiumUserPeriod;
    public int onloaderPeriod;
    public int cellAdTimeout;
    public int wifiAdTimeout;

    long saveTime;

    private InitData() { }

    /**
     * A missing required URL key makes getString throw JSONException. A URL that is present but
     * empty still constructs, with valid false.
     */
    InitData(JSONObject result) throws JSONException {
        if (result == null) {
            throw new JSONException("Init data is null");
        }

        adsUrl = result.getString("video_ads_url");
        prerollUrl = result.getString("nfl_preroll_url");
        loaderUrl = result.getString("nfl_loader_url");
        clubsUrl = result.getString("nfl_clubs_url");
        // The defaults in seconds are 480, 3600 and 14400 for the periods, and 5 and 3 for the
        // timeouts.
        freeUserPeriod = result.optInt("nfl_free_user_period", 8 * 60 /* 8 minutes */);
        premiumUserPeriod = result.optInt("nfl_premium_user_period", 60 * 60 /* 1 hour */);
        onloaderPeriod = result.optInt("nfl_onloader_period", 4 * 60 * 60 /* 4 hour */);
        cellAdTimeout = result.optInt("cell_ad_timeout", 5 /* 5 seconds */);
        wifiAdTimeout = result.optInt("wifi_ad_timeout", 3 /* 3 seconds */);
        comscoreUrl = result.optString("comscore_log_url", "http://b.scorecardresearch.com/p2");

        // normalizePlaceholders dereferences every URL, so it runs only after hasRequiredUrls has
        // confirmed they are non-empty.
        valid = hasRequiredUrls();
        if (valid) {
            normalizePlaceholders();
        }
    }

    /**
     * Overwrites every field and returns this for chaining. Missing URL keys read as null, so
     * valid becomes false, and numeric keys fall back to the JSON defaults. Stored URLs are not
     * normalized again.
     */
    InitData load(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("YVideoSDK_sharedPrefs", Context.MODE_PRIVATE);

        saveTime = sharedPrefs.getLong("init_data_save_time", 0L);
        adsUrl = sharedPrefs.getString("video_ads_url", null);
        prerollUrl = sharedPrefs.getString("nfl_preroll_url", null);
        loaderUrl = sharedPrefs.getString("nfl_loader_url", null);
        clubsUrl = sharedPrefs.getString("nfl_clubs_url", null);
        comscoreUrl = sharedPrefs.getString("comscore_log_url", "http://b.scorecardresearch.com/p2");
        freeUserPeriod = sharedPrefs.getInt("nfl_free_user_period", 8 * 60);
        premiumUserPeriod = sharedPrefs.getInt("nfl_premium_user_period", 3600);
        onloaderPeriod = sharedPrefs.getInt("nfl_onloader_period", 4 * 3600);
        cellAdTimeout = sharedPrefs.getInt("cell_ad_timeout", 5);
        wifiAdTimeout = sharedPrefs.getInt("wifi_ad_timeout", 3);

        valid = hasRequiredUrls();

        return this;
    }

    /**
     * Stamps saveTime before writing, so isExpired measures from this call; valid is not stored
     * and is rederived by load.
     */
    InitData save(Context context) {
        saveTime = System.currentTimeMillis();

        // Save init data into shared prefs
        SharedPreferences sharedPrefs = context.getSharedPreferences("YVideoSDK_sharedPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong("init_data_save_time", saveTime);
        editor.putString("video_ads_url", adsUrl);
        editor.putString("nfl_preroll_url", prerollUrl);
        editor.putString("nfl_loader_url", loaderUrl);
        editor.putString("nfl_clubs_url", clubsUrl);
        editor.putString("comscore_log_url", comscoreUrl);
        editor.putInt("nfl_free_user_period", freeUserPeriod);
        editor.putInt("nfl_premium_user_period", premiumUserPeriod);
        editor.putInt("nfl_onloader_period", onloaderPeriod);
        editor.putInt("cell_ad_timeout", cellAdTimeout);
        editor.putInt("wifi_ad_timeout", wifiAdTimeout);
        editor.apply();

        return this;
    }

    public boolean isLoaded() {
        return valid;
    }

    public boolean isExpired() {
        // Expired after more than 600,000 ms: if saved at 1,000,000 it is still fresh at 1,600,000
        // and expired at 1,600,001. A never-saved saveTime of 0 is always expired.
        return System.currentTimeMillis() - saveTime > 10 * 60 * 1000;
    }

    boolean hasRequiredUrls() {
        return allNonEmpty(adsUrl, prerollUrl, loaderUrl, clubsUrl);
    }

    public long getRefreshIntervalMillis(Context context) {
        // Reads the static VideoApi.init, not this instance's fields.
        long seconds = VideoApi.init.cellAdTimeout;

        if (VideoApi.isWifiConnected(context)) {
            seconds = VideoApi.init.wifiAdTimeout;
        }

        // The arithmetic is done in long, so a 3-second wifi timeout gives 3000 ms with no int
        // overflow.
        return seconds * 1000;
    }

    /**
     * Returns false at the first null or zero-length argument; with no arguments it returns true.
     */
    private boolean allNonEmpty(String... params) {
        boolean result = true;
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Turns template tokens into Java format specifiers: "%@" becomes "%s" and "%i" becomes "%d",
     * so "x?id=%@&n=%i" becomes "x?id=%s&n=%d" for String.format.
     */
    private void normalizePlaceholders() {
        this.adsUrl = adsUrl.replace("%@", "%s").replace("%i", "%d");
        this.prerollUrl = prerollUrl.replace("%@", "%s").replace("%i", "%d");
        this.loaderUrl = loaderUrl.replace("%@", "%s").replace("%i", "%d");
        this.clubsUrl = clubsUrl.replace("%@", "%s").replace("%i", "%d");
        this.comscoreUrl = comscoreUrl.replace("%@", "%s").replace("%i", "%d");
    }
}
