package com.yahoo.platform.mobile.common;

/**
 * What the push agent needs to register this app: the register and config URLs, the app id and
 * debug logging.
 */
public class RegistrationConfig {
    final int flags;
    String registerUrl;
    String configUrl;
    String appId;
    boolean debug;

    public RegistrationConfig(int flags) {
        this.flags = flags;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
