package com.yahoo.mobile.client.share.search.config;

/** The analytics space id sent with suggest requests; 0 when the app has set none. */
public final class SpaceConfig {
    private long spaceId;

    public long getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }
}
