/*
 * Mutable fluent builder for YVideo: each setter stores its argument and returns this, and build
 * passes the current values to the YVideo constructor. Unset strings and lists stay null, duration
 * stays 0, and type stays null until YVideo defaults it.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import java.util.ArrayList;

public class YVideoBuilder {
    private String id;
    private String streamingUrl;
    private String title;
    private String publishTime;
    private int duration;
    private String adType;
    private String isrc;
    private ArrayList<String> artists;
    private ArrayList<String> featuredArtists;
    private String providerId;
    private VideoType type;
    private ArrayList<String> thumbnails;

    /**
     * Removes every CR and LF, so "Line\r\nTwo" becomes "LineTwo". A null argument throws
     * NullPointerException, so setTitle needs a non-null title.
     */
    private String stripNewlines(String text) {
        return text.replaceAll("[\n\r]", "");
    }

    public YVideoBuilder setTitle(String title) {
        this.title = stripNewlines(title);
        return this;
    }

    public YVideoBuilder setStreamingUrl(String streamingUrl) {
        this.streamingUrl = streamingUrl;
        return this;
    }

    public YVideoBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public YVideoBuilder setPublishTime(String publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    public YVideoBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public YVideoBuilder setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public YVideoBuilder setIsrc(String isrc) {
        this.isrc = isrc;
        return this;
    }

    public YVideoBuilder setArtists(ArrayList<String> artists) {
        this.artists = artists;
        return this;
    }

    public YVideoBuilder setFeaturedArtists(ArrayList<String> featuredArtists) {
        this.featuredArtists = featuredArtists;
        return this;
    }

    public YVideoBuilder setProviderId(String providerId) {
        this.providerId = providerId;
        return this;
    }

    public YVideoBuilder setType(int type) {
        // Converted at once, so an int other than 0 or 1 throws here rather than at build.
        this.type = VideoType.fromValue(type);
        return this;
    }

    public YVideoBuilder setThumbnails(ArrayList<String> thumbnails) {
        this.thumbnails = thumbnails;
        return this;
    }

    /**
     * Lists are passed by reference, so reusing this builder after build shares them with the
     * built video.
     */
    public YVideo build() {
        return new YVideo(title, streamingUrl, id, publishTime, duration, adType, isrc, artists, featuredArtists, providerId, type, thumbnails);
    }
}
