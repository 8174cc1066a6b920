package com.yahoo.android.cards.util;

import android.location.Location;

import com.google.android.gms.location.c_2;

class FusedLocationListener implements c_2 {
    final DefaultLocationManager owner;

    FusedLocationListener(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Location location) {
        // The location is not kept here; callers read it through getLocation.
        owner.updating = false;
    }
}
