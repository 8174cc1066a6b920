package com.yahoo.ads.constants;

/** Query parameter names that every QoS beacon carries. */
public enum QosParam {
    VERSION("version"),
    UUID("uuid"),
    LMSID("lmsid"),
    SPACEID("spaceid"),
    ADNETWORK("comm");

    private final String key;

    QosParam(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
