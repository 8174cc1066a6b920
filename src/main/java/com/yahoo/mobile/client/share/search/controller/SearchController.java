package com.yahoo.mobile.client.share.search.controller;

import android.location.Location;

/**
 * Holds the state that new queries start from: the user's last known location (null when none).
 */
public class SearchController {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
