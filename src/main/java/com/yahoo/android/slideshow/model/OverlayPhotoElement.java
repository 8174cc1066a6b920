package com.yahoo.android.slideshow.model;

import android.os.Parcel;

/**
 * A slideshow page with the overlay of the message that carried the photo (title, sender,
 * subject, time and snippet) and the url to download the photo from.
 */
public class OverlayPhotoElement extends SlideShowElement {
    private String title;
    private String sender;
    private String subject;
    private String time;
    private String snippet;
    private String url;

    public OverlayPhotoElement() {
    }

    OverlayPhotoElement(Parcel in) {
        super(in);
        title = in.readString();
        sender = in.readString();
        subject = in.readString();
        time = in.readString();
        snippet = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSender() {
        return sender;
    }

    public String getSubject() {
        return subject;
    }

    public String getTime() {
        return time;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(title);
        out.writeString(sender);
        out.writeString(subject);
        out.writeString(time);
        out.writeString(snippet);
        out.writeString(url);
    }

    public static final Creator<OverlayPhotoElement> CREATOR = new Creator<OverlayPhotoElement>() {
        @Override
        public OverlayPhotoElement createFromParcel(Parcel in) {
            return new OverlayPhotoElement(in);
        }

        @Override
        public OverlayPhotoElement[] newArray(int size) {
            return new OverlayPhotoElement[size];
        }
    };
}
