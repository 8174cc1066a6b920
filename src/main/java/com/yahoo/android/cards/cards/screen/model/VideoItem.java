/*
 * Holds the four strings parsed for one video; all are final and set only by the constructor.
 */
package com.yahoo.android.cards.cards.screen.model;

/**
 * Represents a Screen video.
 */
public class VideoItem {
    /**
     * Read by the page caption text and its accessibility description.
     */
    final String caption;
    final String title;
    final String thumbnailUrl;
    final String url;
    
    public VideoItem(String caption, String title, String thumbnailUrl,
                    String url) {
        this.caption = caption;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }
}
