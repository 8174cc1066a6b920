package com.yahoo.mobile.client.share.android.graph;

/**
 * When the app graph was last sent, whether that worked, and when it is due again (milliseconds).
 */
public class RefreshConfig {

    private final long nextUpdateTime;
    private final long lastUpdateTime;
    private final boolean lastUpdateSuccessful;

    public RefreshConfig(long nextUpdateTime, long lastUpdateTime, boolean lastUpdateSuccessful) {
        this.nextUpdateTime = nextUpdateTime;
        this.lastUpdateTime = lastUpdateTime;
        this.lastUpdateSuccessful = lastUpdateSuccessful;
    }

    public long getNextUpdateTime() {
        return nextUpdateTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean wasLastUpdateSuccessful() {
        return lastUpdateSuccessful;
    }

    @Override
    public String toString() {
        return "RefreshConfig[next=" + nextUpdateTime + ", last=" + lastUpdateTime + ", ok=" + lastUpdateSuccessful + "]";
    }
}
