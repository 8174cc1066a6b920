/*
 * Immutable description of one video, built by YVideoBuilder or recreated from a Parcel.
 * writeToParcel and the Parcel constructor must handle the twelve fields in the same order, since
 * a Parcel carries no field names. Equality and hash code depend only on id. Only type gets a
 * default; other fields keep whatever the builder supplied, including null lists.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.video.ads.VideoAdConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents a video entity.
 * Except title, stream url and id, other fields are OPTIONAL/EXPERIMENTAL fields and might be not
 * available in different scenario.
 */
public class YVideo implements Parcelable {
    /**
     * Android finds this static field by name when unparceling; YVideoCreator forwards to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<YVideo> CREATOR = new YVideoCreator();

    // title is a MUST field
    private final String title;

    // StreamingUrl is a MUST field
    private final String streamingUrl;

    // Publish time is optional
    private final String publishTime;

    // ID is a MUST field
    private final String id;

    // Duration is optional
    private final int duration;

    // Type is optional
    private final VideoType type;

    // Thumbnail is optional
    private final ArrayList<String> thumbnails;

    // EXPERIMENTAL METADATA
    // ISRC is optional
    private final String isrc;

    // Artist is optional
    private final List<String> artists;

    // Featured artist is optional
    private final List<String> featuredArtists;

    // Ad type is optional
    private final String adType;

    // Provider Id is optional
    private final String providerId;

    /**
     * Lists are stored by reference, so later changes to the caller's or builder's lists show
     * through this object.
     */
    protected YVideo(String title, String streamingUrl, String id, String publishTime, int duration,
                     String adType, String isrc, ArrayList<String> artists,
                     ArrayList<String> featuredArtists, String providerId, VideoType type, ArrayList<String> thumbnails) {
        this.title = title;
        this.streamingUrl = streamingUrl;
        this.id = id;
        this.publishTime = publishTime;
        this.duration = duration;
        this.adType = adType;
        this.isrc = isrc;
        this.artists = artists;
        this.featuredArtists = featuredArtists;
        this.providerId = providerId;

        // Default to video on demand
        this.type = type == null ? VideoType.VIDEO_ON_DEMAND : type;
        this.thumbnails = thumbnails;
    }

    protected YVideo(Parcel in) {
        title = in.readString();
        streamingUrl = in.readString();
        id = in.readString();
        publishTime = in.readString();
        duration = in.readInt();
        isrc = in.readString();

        // These are fresh ArrayLists, so an unparceled video always has non-null artist,
        // featured-artist and thumbnail lists.
        artists = new ArrayList<>();
        featuredArtists = new ArrayList<>();

        in.readStringList(artists);
        in.readStringList(featuredArtists);

        adType = in.readString();
        providerId = in.readString();
        // Throws IllegalArgumentException if the stored int is neither 0 nor 1.
        type = VideoType.fromValue(in.readInt());
        thumbnails = new ArrayList<>();
        in.readStringList(thumbnails);
    }

    public String getTitle() {
        return title;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getIsrc() {
        return isrc;
    }

    public List<String> getArtists() {
        return artists;
    }

    public List<String> getFeaturedArtists() {
        return featuredArtists;
    }

    public boolean isPreRoll() {
        // A null adType returns false instead of throwing; isMidRoll and isPostRoll use the same
        // check.
        return adType != null && adType.equals(VideoAdConstants.PRE_ROLL_AD_TYPE);
    }

    public boolean isMidRoll() {
        return adType != null && adType.equals(VideoAdConstants.MID_ROLL_AD_TYPE);
    }

    public boolean isPostRoll() {
        return adType != null && adType.equals(VideoAdConstants.POST_ROLL_AD_TYPE);
    }

    public String getProviderId() {
        return providerId;
    }

    public VideoType getType() {
        return type;
    }

    public ArrayList<String> getThumbnails() {
        return thumbnails;
    }

    /**
     * This order defines the parcel layout that YVideo(Parcel) reads back. type is never null
     * because both constructors set it, so getValue cannot fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(streamingUrl);
        dest.writeString(id);
        dest.writeString(publishTime);
        dest.writeInt(duration);
        dest.writeString(isrc);
        dest.writeStringList(artists);
        dest.writeStringList(featuredArtists);
        dest.writeString(adType);
        dest.writeString(providerId);
        dest.writeInt(type.getValue());
        dest.writeStringList(thumbnails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two videos with the same id are equal even if every other field differs, and two with null
     * ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YVideo)) return false;

        YVideo yVideo = (YVideo) o;

        return id != null ? id.equals(yVideo.id) : yVideo.id == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public static YVideoBuilder builder() {
        return new YVideoBuilder();
    }
}
