package com.yahoo.mobile.client.share.app;

/**
 * Properties fixed in the app's binary (the store links), read from the app's settings.
 */
public class BinaryConfig {

    private static final BinaryConfig instance = new BinaryConfig();

    public static BinaryConfig getInstance() {
        return instance;
    }

    /**
     * @return the value, or null if the property is not set.
     */
    public String getProperty(String name) {
        return AppBase.getStringValue(name);
    }
}
