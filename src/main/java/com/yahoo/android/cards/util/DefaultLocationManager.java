/*
 * Supplies the device location, preferring the Play services fused location client and falling
 * back to the platform LocationManager. One static LocationClient is shared by every instance and
 * guarded by lock. The constructor creates it once when Play services are available and then
 * connects. LocationConnectionCallbacks, ConnectionFailedListener and ReconnectTask later replace
 * or clear it as the connection changes. requestLocation asks for a single low-power fix and keeps
 * updating true until a listener reports one. getLocation reads the last known fix, and the woe-id
 * and refresh distance are cached in fields and persisted to the card preferences.
 */
package com.yahoo.android.cards.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DefaultLocationManager implements LocationProvider {

    static final String TAG = "DefaultLocationManager";

    /**
     * Empty or null means getWoeId reads the value stored in preferences instead.
     */
    private String woeId;
    /**
     * Zero or less means getRefreshDistance reads the stored value, or 1000.
     */
    private int refreshDistance;
    private long lastRequestTime;

    /**
     * Null until setDefaultLocation is called; getLocation returns it when no fix exists, so it
     * can return null.
     */
    private GeoPoint defaultLocation;

    /**
     * Application context, also read by the listeners to reach the LocationManager service.
     */
    Context context;
    /**
     * Set by requestLocation and cleared by a listener once a fix arrives, or once both fallback
     * providers are disabled; getStatus reports it.
     */
    boolean updating;

    /**
     * Static and shared by all instances; null sends requests and reads to the platform
     * LocationManager path.
     */
    static LocationClient client;
    /**
     * Increased by ReconnectTask and reset to zero by onConnected; once it passes 10, the client
     * is cleared for good.
     */
    int reconnectAttempts = 0;
    /**
     * Bound to this instance and wired into any client that ReconnectTask recreates.
     */
    final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
    final GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener;
    /**
     * Lets onDisconnected run ReconnectTask on the main thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Guards creation and replacement of the static client.
     */
    final static Object lock = new Object();

    public DefaultLocationManager(final Context context) {
        connectionCallbacks = new LocationConnectionCallbacks(this);
        connectionFailedListener = new ConnectionFailedListener(this);

        if (context == null) {
            throw new NullPointerException("context");
        }

        this.context = context.getApplicationContext();

        // When Play services are not available, no client is made and neither connect nor requestLocation
        // runs here.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            synchronized (lock) {
                // Later instances reuse the first client, so its callbacks call back into the
                // instance that created it.
                if (client == null) {
                    // Create client once
                    client = new LocationClient(this.context, connectionCallbacks, connectionFailedListener);
                }
            }
        } else {
            // Don't create client if there's no GP services
            return;
        }

        // A client that is already connected or connecting is left alone by connect.
        connect();

        // Requests right away only when already connected; otherwise the connection
        // callback requests later.
        if (client != null && client.isConnected()) {
            requestLocation();
        }
    }

    public void connect() {
        // Nothing happens while connected or connecting, so a repeated call does not connect twice.
        if (client != null && !client.isConnected() && !client.isConnecting()) {
            try {
                // Connect to GP services
                client.connect();
            } catch (Exception e) {
                Logger.logWarning(TAG, "Unable to connect to GP location services", e);
            }
        }
    }

    /**
     * Only a connected client is disconnected; a client still connecting is left as it is.
     */
    public void disconnect() {
        if (client != null && client.isConnected()) {
            try {
                // Disconnect from GP services
                client.disconnect();
            } catch (IllegalStateException e) {
                if (Logger.isLoggable(TAG, Log.WARN)) {
                    Logger.logWarning(TAG, "Unable to have response to GP location services", e);
                }
            }
        }
    }

    @Override
    public boolean isLocationEnabled() {
        // context is always set by the constructor, so the false branch runs only if context is
        // cleared later.
        if (context != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Either provider being enabled is enough; the GPS check runs only when the network
            // provider is off.
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * Called by the constructor, by onConnected and by ConnectionFailedListener. It uses the fused
     * client when one is connected and otherwise registers the platform fallback listener.
     */
    @SuppressWarnings("deprecation")
    final void requestLocation() {
        // Stays true while the client is still connecting; the connection callback requests again
        boolean success = true;
        updating = true;
        // Wall-clock time of the latest request.
        lastRequestTime = System.currentTimeMillis();
        if (client != null) {
            // Create the LocationRequest object
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            locationRequest.setInterval(TimeUnit.SECONDS.toMillis(5));
            // A single update ends the request after the first fix, so the fused listener never
            // has to be removed.
            locationRequest.setNumUpdates(1);
            // The request lapses after 10 seconds; updates come every 5 seconds at most, and no
            // sooner than 1 second apart.
            locationRequest.setExpirationDuration(TimeUnit.SECONDS.toMillis(10));
            locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(1));

            if (client.isConnected()) {
                try {
                    // Schedule an update
                    client.requestLocationUpdates(locationRequest, new FusedLocationListener(this));
                } catch (Exception e) {
                    Logger.logError(TAG, "Could not fetch location using GMS falling back to android Location listener");
                    // Clears the shared client for every instance, so later requests also go to
                    // the fallback path.
                    client = null;
                    success = false;
                }
            }
        } else {
            // No client means Play services are unavailable, the connection failed, or
            // reconnecting was given up.
            success = false;
        }
        // One listener serves both providers, and its first fix from either one unregisters it
        // from both.
        if (!success) {
            // Fallback to old system
            FallbackLocationListener listener = new FallbackLocationListener(this);
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> allProviders = locationManager.getAllProviders();
            // Only providers present on the device are registered; minTime and minDistance of 0
            // ask for the first fix as soon as possible.
            if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
            }
            if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
            }
        }
    }

    /**
     * Uses the fused last location, then the network provider's last known fix, then GPS, then
     * defaultLocation. For example, a connected client with no cached fix and a cached network fix
     * returns the network point.
     */
    @SuppressWarnings("deprecation")
    @Override
    public GeoPoint getLocation() {
        Location location = null;
        if (client != null && client.isConnected()) {
            try {
                // Returns null when the fused provider has no cached fix, which falls through to
                // the platform providers.
                location = client.getLastLocation();
            } catch (IllegalStateException e) {
                if (Logger.isLoggable(TAG, Log.WARN)) {
                    Logger.logWarning(TAG, "Unable to have response to GP location services", e);
                }
            }
        }

        if (location == null) {
            // Fall back to check old location capabilities
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> allProviders = locationManager.getAllProviders();
            if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // GPS is read only when the network provider gave no fix.
            if (location == null && allProviders.contains(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }

        return location != null ?
                new GeoPoint(location.getLatitude(), location.getLongitude()) :
                defaultLocation;
    }

    @Override
    public void setWoeId(String woeId) {
        // The field is always overwritten, but only a non-empty id is persisted. After
        // setWoeId("123") and then setWoeId(""), getWoeId returns "123" from preferences.
        this.woeId = woeId;
        if (!Utils.isEmptyString(woeId)) {
            // Save the woe-id for future use.
            CardManager.getInstance().getPrefs().edit()
                    .putString("yahoocards.location_woe_id", woeId)
                    .commit();
        }
    }

    @Override
    public String getWoeId() {
        // Returns "" when neither the field nor the preferences hold an id.
        if (!Utils.isEmptyString(woeId)) {
            return woeId;
        }
        // Get the previous woe-id.
        return CardManager.getInstance().getPrefs().getString("yahoocards.location_woe_id", "");
    }

    @Override
    public void setRefreshDistance(int distance) {
        refreshDistance = distance;
        // Zero or a negative value is kept in the field but not saved, so the getter falls back to
        // the stored value or 1000.
        if (distance > 0) {
            // Save the refresh distance when setting it.
            CardManager.getInstance().getPrefs().edit()
                    .putInt("yahoocards.location_refresh_distance", distance)
                    .commit();
        }
    }

    @Override
    public int getRefreshDistance() {
        if (refreshDistance > 0) {
            return refreshDistance;
        }
        return CardManager.getInstance().getPrefs().getInt("yahoocards.location_refresh_distance", 1000);
    }

    @Override
    public void setDefaultLocation(LatLng location) {
        // location must not be null.
        defaultLocation = new GeoPoint(location.latitude, location.longitude);
    }

    @Override
    public String getStatus() {
        // An update in progress takes precedence over whether providers are enabled.
        if (updating) {
            return "location_updating";
        }
        return isLocationEnabled() ? "location_enabled" : "location_disabled";
    }

}
