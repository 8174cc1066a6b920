package com.yahoo.android.slideshow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size of a slideshow photo: its url, its pixel size and tags naming the size.
 */
public class Image implements Parcelable {
    private String url;
    private int width;
    private int height;
    private String[] tags;

    public Image() {
    }

    Image(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        tags = in.createStringArray();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeInt(width);
        out.writeInt(height);
        out.writeStringArray(tags);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
