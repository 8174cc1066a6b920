package com.yahoo.mobile.client.android.yvideosdk;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.analytics.VideoAnalytics;
import com.yahoo.mobile.client.android.yvideosdk.lifecycle.ActivityLifecycleHandler;
import com.yahoo.mobile.client.android.yvideosdk.lifecycle.ConfigurationChangeHandler;
import com.yahoo.mobile.client.android.yvideosdk.lifecycle.NetworkReceiver;
import com.yahoo.mobile.client.android.yvideosdk.lifecycle.ScreenReceiver;
import com.yahoo.mobile.client.android.yvideosdk.config.Environment;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Root class for the Video SDK Module with singleton layout that provides factory methods (read:
 * builders) for spawning the {@link VideoConfigBuilder} to establish the SDK configuration and the
 * {@link UrlRequestBuilder} to utilize in providing the video playback instance, associated external
 * content, etc. Provides easy access to certain SDK configuration attributes used by facade classes
 * that interact with instances associated with the session.
 */
public class VideoManager {

    //----- Instance Variables --------------------------------------------------------------------

    // Reference to singleton instance of root class
    private static final VideoManager INSTANCE = new VideoManager();
    /**
     * Log tag for failure messages in production.
     */
    private static final String TAG = VideoManager.class.getSimpleName();

    // Maintains the relationship between the root layouts (registered per-activity) to their
    // associated playback instances to maintain reusability, etc.
    private final WeakHashMap<ViewGroup, WeakReference<PlaybackController>> toolboxByContainer = new WeakHashMap<>();

    // Maintains the relationship between the playback instances and the associated view presenter
    // to facilitate re-creation/re-configuration when needed
    private final WeakHashMap<PlaybackController,VideoViewBuilder> builderByToolbox = new WeakHashMap<>();

    // Keep a local pointer to the configuration we create using the builder
    private VideoConfig config;

    // Provides access to the configured analytics module
    private VideoAnalytics analytics;

    public static VideoManager getInstance() {
        return INSTANCE;
    }


    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Default private constructor.
     */
    private VideoManager() {
        TelemetryManager.getInstance().setEnabled(true);
    }


    //----- Configure Callbacks -------------------------------------------------------------------

    /**
     * Registers for {@link android.app.Activity} event callbacks, {@link android.content.ComponentCallbacks}
     * and the connectivity and volume broadcast receivers, handing them the registered playback
     * instances to facilitate lifecycle management operations.
     */
    private void registerCallbacks() {

        // getApplication reads config, so this only works after initialize has set it.
        Application application = getApplication();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(toolboxByContainer, builderByToolbox));
        application.registerComponentCallbacks(new ConfigurationChangeHandler(builderByToolbox));
        application.registerReceiver(new NetworkReceiver(builderByToolbox), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // ScreenReceiver is registered for the volume change action, not for screen events.
        application.registerReceiver(new ScreenReceiver(builderByToolbox), new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }


    //----- Builder Wrappers ----------------------------------------------------------------------


    public VideoConfigBuilder newConfigBuilder(Application application, Environment env) {
        return new VideoConfigBuilder(this, env, application);
    }


    public UrlRequestBuilder newPlaylistBuilder(String authenticatedUrl) {
        return new UrlRequestBuilder(this, authenticatedUrl);
    }


    //----- Program Implementation and Accessors --------------------------------------------------


    void initialize(VideoConfig config) {

        this.config = config;
        this.analytics = VideoAnalytics.create(com.yahoo.mobile.client.android.snoopy.Tracker.getInstance());

        // Session initialization from the config runs only in debug mode.
        if (config.debugEnabled) {
            PlaybackController.initializeFromSession(config);
        }

        // Each call to initialize registers another set of callbacks and receivers.
        registerCallbacks();
    }


    void reportFailure(String text) {

        String message = "Failed to load video with reason -- " + text;
        // config must already be set by initialize. Production only logs the failure; any other
        // environment throws.
        if (config.isProduction()) {
            AppLog.error(TAG, message);
        } else {
            throw new RuntimeException(message);
        }
    }


    //----- Internal API Facade -------------------------------------------------------------------


    PlaybackController findToolbox(ViewGroup container) {

        WeakReference<PlaybackController> reference = toolboxByContainer.get(container);
        // The weak reference may already be cleared, which also yields null.
        return reference == null ? null : reference.get();
    }


    VideoAnalytics getAnalytics() {
        return analytics;
    }


    void releaseToolbox(ViewGroup container) {

        PlaybackController controller = null;
        WeakReference<PlaybackController> reference = toolboxByContainer.get(container);

        if (reference != null) {
            controller = reference.get();
        }

        // Both mappings are removed only when the controller is still reachable; a cleared
        // reference leaves the container entry in place.
        if (controller != null) {
            controller.release();
            toolboxByContainer.remove(container);
            builderByToolbox.remove(controller);
        }
    }


    void registerToolbox(ViewGroup container, PlaybackController controller) {
        // This replaces any earlier entry for the container, and the weak reference does not keep
        // the controller alive.
        toolboxByContainer.put(container, new WeakReference<>(controller));
    }


    void registerBuilder(PlaybackController controller, VideoViewBuilder builder) {
        // Keys are weak, so the entry goes away once the controller is no longer strongly
        // referenced.
        builderByToolbox.put(controller, builder);
    }


    VideoViewBuilder findBuilder(PlaybackController controller) {
        return builderByToolbox.get(controller);
    }


    // Accessor for associated application instance
    private Application getApplication() {
        return config.application;
    }


    // A getter for caller query of the configuration built initially via the builder
    // and initialized by the manager, may be null
    public VideoConfig getConfig() {
        // Null until initialize has been called.
        return config;
    }
}
