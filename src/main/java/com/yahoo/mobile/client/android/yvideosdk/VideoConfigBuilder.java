package com.yahoo.mobile.client.android.yvideosdk;

import android.app.Application;
import android.text.TextUtils;

import com.yahoo.mobile.client.android.yvideosdk.config.Environment;
import com.yahoo.mobile.client.android.yvideosdk.layout.CacheCleaner;

import java.util.Locale;

/**
 * Class that provides an interface to facilitate the configuration of the Video SDK and sets up
 * the basic program environment, association with the passed in application instance, and specifies
 * standard debug/environment level parameters such as environmentType, quota limits, etc.
 */
public class VideoConfigBuilder {

    private Locale locale;
    /**
     * Debug facilities stay off unless this is set.
     */
    private boolean debugEnabled = false;
    private final VideoManager manager;

    private String appId;
    private final Application application;
    private String quotaLimitText;
    private final Environment environment;



    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Constructor to initialize attributes that are constant for the lifetime of the build object.
     */
    VideoConfigBuilder(VideoManager manager, Environment environment, Application application) {
        this.manager = manager;
        this.application = application;
        this.environment = environment;
    }


    //----- Build ---------------------------------------------------------------------------------


    /**
     * Instantiates the VideoConfig based on the builder state and initializes the Video Manager
     * singleton instance used to interface with the SDK.
     */
    public void build() {

        // CacheCleaner stays disabled while the manager initializes; if initialize throws, enable
        // is never reached.
        CacheCleaner.disable();

        manager.initialize(
                new VideoConfig(
                        application,
                        environment,
                        appId,
                        !TextUtils.isEmpty(quotaLimitText) ? Integer.parseInt(quotaLimitText) : 0,
                        locale,
                        debugEnabled));

        CacheCleaner.enable();
    }
}
