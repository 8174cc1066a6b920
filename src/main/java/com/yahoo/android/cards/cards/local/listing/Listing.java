/*
 * Parsed form of one local listing JSON object. It holds the rating, coordinates, title, review
 * data, URL and first photo URL, plus the group type and index supplied by ListingGroup. Missing
 * optional fields fall back to null or zero, and a null JSON object leaves every field at its
 * default. distanceFromUser measures the distance in miles from the backend's user location.
 */
package com.yahoo.android.cards.cards.local.listing;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

public class Listing {
    private float rating = 0f;

    private LatLng location;

    private String title;

    private String category;

    private String reviewSource;

    private int reviewCount;

    private String url;

    private String photoUrl;

    private String type;

    private int position;

    public Listing(JSONObject listing, String type, int position) throws CardException {
        if (listing != null) {
            try {
                this.type = type;
                this.position = position;
                rating = (float) listing.optDouble("review_rating", 0);
                // Coordinates are kept only when both lat and lon exist; otherwise location stays
                // null and distanceFromUser returns Float.MAX_VALUE.
                if (listing.has("lat") && listing.has("lon")) {
                    location = new LatLng(listing.getDouble("lat"), listing.getDouble("lon"));
                }
                title = listing.optString("title", null);
                category = listing.optString("category", null);
                reviewSource = listing.optString("review_source", null);
                reviewCount = listing.optInt("review_number", 0);
                url = listing.optString("url", null);
                // Only the first entry of photo.resolutions is used, and without one photoUrl
                // stays null. A first entry that lacks a url gives an empty string rather than
                // null.
                JSONObject photo = listing.optJSONObject("photo");
                if (photo != null) {
                    JSONArray resolution = photo.optJSONArray("resolutions");
                    if (resolution != null && resolution.length() > 0) {
                        this.photoUrl = resolution.getJSONObject(0).optString("url");
                    }
                }
            } catch (Exception e) {
                // Any parse failure, such as a non-numeric lat, is wrapped as CardException.
                throw new CardException("Can not parse the 'Local' card", e);
            }
        }
    }

    public float getRating() {
        return rating;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getUrl() {
        return url;
    }

    public Float distanceFromUser() {
        // Float.MAX_VALUE stands for an unknown distance and is returned when location is disabled
        // or the listing has no coordinates.
        float distance = Float.MAX_VALUE;
        if (CardManager.getInstance().getBackend().isLocationEnabled()) {
            GeoPoint userLocation = CardManager.getInstance().getBackend().getLocation();
            float[] results = new float[1];
            if (getLocation() != null) {
                // distanceBetween writes meters into results[0], and that value is then converted
                // to miles.
                Location.distanceBetween(getLocation().latitude, getLocation().longitude, userLocation.getLatitude(),
                        userLocation.getLongitude(), results);
                distance = GeoPoint.metersToMiles(results[0]);
            }
        }
        return distance;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
