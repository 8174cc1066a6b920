package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.MediaAssets;

import java.net.URL;

/**
 * An ad's video (ResponseParser.parseVideo) with its beacon URLs: start, view and the four
 * quartiles.
 */
public class AdVideo implements AdAction, MediaAssets {
    private final URL videoUrl;
    private final int width;
    private final int height;
    private final String startUrl;
    private final String viewUrl;
    private final String firstQuartileUrl;
    private final String midpointUrl;
    private final String thirdQuartileUrl;
    private final String completeUrl;
    private final int viewedSeconds;
    private final int visiblePercent;
    private final String postRollText;
    private final ImageInfo coverImage;

    public AdVideo(URL videoUrl, int width, int height, String startUrl, String viewUrl, String firstQuartileUrl,
                   String midpointUrl, String thirdQuartileUrl, String completeUrl, int viewedSeconds,
                   int visiblePercent, URL preRollImageUrl, String postRollText) {
        this.videoUrl = videoUrl;
        this.width = width;
        this.height = height;
        this.startUrl = startUrl;
        this.viewUrl = viewUrl;
        this.firstQuartileUrl = firstQuartileUrl;
        this.midpointUrl = midpointUrl;
        this.thirdQuartileUrl = thirdQuartileUrl;
        this.completeUrl = completeUrl;
        this.viewedSeconds = viewedSeconds;
        this.visiblePercent = visiblePercent;
        this.postRollText = postRollText;
        this.coverImage = new ImageInfo(preRollImageUrl, -1, -1);
    }

    @Override
    public URL getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getCallToActionText() {
        return postRollText;
    }

    @Override
    public int getAutoPlayVisibilityPercent() {
        return visiblePercent;
    }

    @Override
    public int getImpressionInfo() {
        return viewedSeconds;
    }

    /** The pre-roll image; its size is not given by the ad server, so both sides are -1. */
    @Override
    public AdImage getCoverImage() {
        return coverImage;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getFirstQuartileUrl() {
        return firstQuartileUrl;
    }

    public String getMidpointUrl() {
        return midpointUrl;
    }

    public String getThirdQuartileUrl() {
        return thirdQuartileUrl;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }
}
