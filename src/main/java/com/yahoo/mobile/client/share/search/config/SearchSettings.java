package com.yahoo.mobile.client.share.search.config;

/** The settings that requests read after init: the analytics space of the suggest requests. */
public final class SearchSettings {
    private final SpaceConfig spaceConfig = new SpaceConfig();

    public SpaceConfig getSpaceConfig() {
        return spaceConfig;
    }
}
