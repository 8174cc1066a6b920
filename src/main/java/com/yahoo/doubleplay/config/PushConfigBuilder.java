package com.yahoo.doubleplay.config;

import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.platform.mobile.crt.service.push.DeliveryMode;
import com.yahoo.platform.mobile.crt.service.push.PushEnvironment;
import com.yahoo.platform.mobile.crt.service.push.PushEventListener;

/**
 * Class for building a PushConfig object
 */
public class PushConfigBuilder {

    PushEventListener registration  = null;

    com.yahoo.platform.mobile.crt.service.push.PushConfig options = null;

    //push notification provider
    private PushEnvironment provider = null;

    //push delivery mode
    private DeliveryMode deliveryMode = null;

    //background push
    private boolean backgroundPush = false;

    //silent push
    private boolean silentPush = false;

    //this is the app sender ID used for push registration
    String senderId = null;

    public PushConfigBuilder(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Sets the push configuration from {@link com.yahoo.platform.mobile.crt.service.push.PushConfig}
     *
     * @param options used for setting push registration and handling
     * @return PushConfigBuilder
     */
    public PushConfigBuilder setOptions(com.yahoo.platform.mobile.crt.service.push.PushConfig options) {
        this.options = options;
        return this;
    }

    /**
     * Build method for {@link PushConfig}
     *
     * @return PushConfig
     */
    public PushConfig build() {
        validate();
        return new PushConfig(this);
    }

    /**
     * Validate method for PushConfigBuilder
     *
     * @throws java.lang.IllegalStateException thrown when builder is not valid
     */
    private void validate() {

        // With a listener, only the app event type is checked, and the sender ID may be blank.
        if (registration != null) {
            if (StringUtils.isBlank(PushConfig.appEventType)) {
                throw new IllegalStateException(
                        "Push notification configuration is missing a valid app event type");
            }
        } else {
            if (options != null) {
                // A non-blank sender ID from the options replaces the builder's own, and the final blank
                // check below applies to that value.
                if (StringUtils.isBlank(options.senderId) && StringUtils.isBlank(senderId)) {
                    throw new IllegalStateException(
                            "Push notification configuration is missing a valid app sender ID");
                } else if (!StringUtils.isBlank(options.senderId)) {
                    senderId = options.senderId;
                }

                //what provider should we use
                if (options.environment == null) {
                    if (provider != null) {
                        options.environment = provider;
                    } else {
                        options.environment = PushEnvironment.GCM_Product;
                        provider = options.environment;
                    }
                } else {
                    provider = options.environment;
                }

                //what delivery mode should we use
                if (options.deliveryMode == null) {
                    if (deliveryMode != null) {
                        options.deliveryMode = deliveryMode;
                    } else {
                        options.deliveryMode = DeliveryMode.NONE;
                        deliveryMode = options.deliveryMode;
                    }
                } else {
                    deliveryMode = options.deliveryMode;
                }

                //take background and silent push from the options
                backgroundPush = options.debug;
                silentPush = options.silentPush;

            } else {
                //no options set
                if (provider == null) {
                    provider = PushEnvironment.GCM_Product;
                }

                if (deliveryMode == null) {
                    deliveryMode = DeliveryMode.NONE;
                }

                //create new config based on defaults
                options = new com.yahoo.platform.mobile.crt.service.push.PushConfig(provider, senderId, deliveryMode, backgroundPush, silentPush);
            }

            if (StringUtils.isBlank(senderId)) {
                throw new IllegalStateException("Push notification configuration is missing a valid app sender ID");
            }
            if (StringUtils.isBlank(PushConfig.appEventType)) {
                throw new IllegalStateException("Push notification configuration is missing a valid app event type");
            }
        }
    }
}
