package com.yahoo.doubleplay.config;

import com.yahoo.platform.mobile.crt.service.push.PushEventListener;

/**
 * Push Notification Configuration class.
 * Holds an app sender ID, a {@link com.yahoo.platform.mobile.crt.service.push.PushEventListener}
 * and a {@link com.yahoo.platform.mobile.crt.service.push.PushConfig}.
 *
 */
public class PushConfig {

    //app event type of the push registration
    static String appEventType = "homerun";

    /**
     * Either this listener or pushOptions must be set for AppConfigBuilder to accept the config.
     */
    private PushEventListener pushRegistration = null;

    private com.yahoo.platform.mobile.crt.service.push.PushConfig pushOptions = null;

    //this is the app sender ID used for push registration
    private String senderId = null;

    /**
     * Only PushConfigBuilder.build calls this, after its validation has passed.
     */
    PushConfig(PushConfigBuilder builder) {
        this.pushRegistration = builder.registration;
        this.pushOptions = builder.options;
        this.senderId = builder.senderId;
    }

    /**
     * With no listener and no options, build creates default options. It throws
     * IllegalStateException for a blank sender ID.
     */
    public static PushConfig fromSenderId(String senderId) {
        return new PushConfigBuilder(senderId).build();
    }

    /**
     * Returns the PushEventListener used to register push notifications.
     * @return
     */
    public PushEventListener getPushRegistration() {
        return pushRegistration;
    }

    /**
     * Returns the PushConfig used to register push notifications. See {@link PushConfigBuilder#setOptions(com.yahoo.platform.mobile.crt.service.push.PushConfig)}
     * @return
     */
    public com.yahoo.platform.mobile.crt.service.push.PushConfig getPushOptions() {
        return pushOptions;
    }

    /**
     * Returns the app sender ID
     * @return
     */
    public String getSenderId() {
        return senderId;
    }


    /**
     * @return the app event type for the push registration
     */
    public String getAppEventType() {
        // This reads the shared static value, so every instance reports the same type.
        return appEventType;
    }


}
