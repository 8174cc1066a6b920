package com.yahoo.platform.mobile.crt.service.push;

/**
 * Settings of the push client: the server environment (GCM or the TCP agent, stage or
 * production), the GCM sender id, how delivery problems are reported, debug logging and silent
 * push.
 */
public class PushConfig {
    public PushEnvironment environment;
    public String senderId;
    public DeliveryMode deliveryMode;
    public boolean debug;
    public boolean silentPush;

    public PushConfig(PushEnvironment environment, String senderId, DeliveryMode deliveryMode,
            boolean debug, boolean silentPush) {
        this.environment = environment;
        this.senderId = senderId;
        this.deliveryMode = deliveryMode;
        this.debug = debug;
        this.silentPush = silentPush;
    }
}
