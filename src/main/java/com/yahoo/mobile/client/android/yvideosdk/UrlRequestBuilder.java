/*
 * Builds a video view for one url: setSource picks the StreamFormat that createViewModel maps to a
 * PlayerType, and the controller gets the url with videoModel either at once via loadUrl or later
 * via queueLoad.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.text.TextUtils;

import com.yahoo.mobile.client.android.yvideosdk.config.StreamFormat;
import com.yahoo.mobile.client.android.yvideosdk.layout.PlayerTypeMapper;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

/**
 * Builder for a video view that plays a given URL.
 */
public class UrlRequestBuilder extends VideoViewBuilder<UrlRequestBuilder> {

    /**
     * Null until setSource is called; createViewModel passes whatever is here, null included, to
     * PlayerTypeMapper.
     */
    private StreamFormat source;
    private String url;

    UrlRequestBuilder(VideoManager videoManager, String url) {
        super(videoManager);
        this.url = url;
    }

    /**
     * Sets the source type.
     *
     * @return This builder
     */
    public UrlRequestBuilder setSource(StreamFormat source) {
        this.source = source;
        return self();
    }

    @Override
    protected PlayerType createViewModel() {
        return PlayerTypeMapper.toPlayerType(source);
    }

    @Override
    protected void loadVideo(PlaybackController controller) {
        controller.loadUrl(url, videoModel, null);
    }

    @Override
    protected void initialize() {
        // TextUtils.isEmpty is true for null as well as a zero-length url, and either case goes to
        // manager.reportFailure.
        if (TextUtils.isEmpty(url)) {
            manager.reportFailure("URL cannot be empty");
        }
    }

    @Override
    protected void prepareDelayed(PlaybackController controller) {
        controller.queueLoad(url, videoModel, null);
    }

}
