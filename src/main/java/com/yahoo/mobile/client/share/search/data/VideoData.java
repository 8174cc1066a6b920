package com.yahoo.mobile.client.share.search.data;

/**
 * One video result: its title, the url of the video (also the thumbnail the list loads), and the
 * source, author and description shown on its info line.
 */
public class VideoData {
    private String title;
    private String url;
    private String source;
    private String author;
    private String description;

    public VideoData(String title, String url, String source, String author, String description) {
        this.title = title;
        this.url = url;
        this.source = source;
        this.author = author;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    /** Called when the list drops the video; it holds no bitmap of its own to release. */
    public void recycle() {
    }
}
