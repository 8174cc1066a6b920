package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdAction;

import java.net.URL;

/**
 * An ad's video (ResponseParser.parseVideo) with its beacon URLs: start, view and the four
 * quartiles.
 */
public class AdVideo implements AdAction {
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
