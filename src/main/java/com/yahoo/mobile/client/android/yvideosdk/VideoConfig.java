package com.yahoo.mobile.client.android.yvideosdk;

import android.app.Application;

import com.yahoo.mobile.client.android.yvideosdk.config.Environment;

import java.util.Locale;

/**
 * Holds the video SDK configuration: the host application, the environment, the app id, the
 * quota limit and the locale. Additionally used to indicate whether or not certain debug
 * facilities should be utilized or disabled.
 */
public class VideoConfig {

    //----- Instance Variables --------------------------------------------------------------------

    public final Application application;
    public final Environment environment;

    public final String appId;
    public final boolean debugEnabled;

    /**
     * 0 when the builder had no quota text.
     */
    public final int quotaLimit;
    public final Locale locale;


    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Base constructor.
     */
    VideoConfig(Application application, Environment environment, String appId, int quotaLimit,
                Locale locale, boolean debugEnabled) {

        this.application = application;
        this.appId = appId;

        this.environment = environment;
        this.quotaLimit = quotaLimit;

        this.debugEnabled = debugEnabled;
        // A null locale falls back to the default at construction, so getLanguage and getCountry
        // never see null.
        this.locale = locale == null ? Locale.getDefault() : locale;
    }


    //----- Environment ----------------------------------------------------------------------------


    boolean isProduction() {
        // Every environment other than PRODUCTION makes reportFailure throw.
        return environment == Environment.PRODUCTION;
    }


    //----- Provided Locale Pass-Throughs ---------------------------------------------------------


    public String getLanguage() {
        return locale.getLanguage();
    }


    public String getCountry() {
        return locale.getCountry();
    }
}
