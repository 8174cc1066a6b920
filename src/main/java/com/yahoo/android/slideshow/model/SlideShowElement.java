package com.yahoo.android.slideshow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a slideshow: the photo in its sizes (the first is shown), a thumbnail, a caption and
 * the photo's attribution.
 */
public class SlideShowElement implements Parcelable {
    private String caption;
    private String attribution;
    private Image[] images;
    private Image thumbnail;

    public SlideShowElement() {
    }

    protected SlideShowElement(Parcel in) {
        caption = in.readString();
        attribution = in.readString();
        images = in.createTypedArray(Image.CREATOR);
        thumbnail = in.readParcelable(Image.class.getClassLoader());
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public Image[] getImages() {
        return images;
    }

    public void setImages(Image[] images) {
        this.images = images;
    }

    public void setThumbnail(Image thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The image a page shows: the first size, else the thumbnail.
     */
    public Image getImage() {
        return images != null && images.length > 0 ? images[0] : thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(caption);
        out.writeString(attribution);
        out.writeTypedArray(images, flags);
        out.writeParcelable(thumbnail, flags);
    }

    public static final Creator<SlideShowElement> CREATOR = new Creator<SlideShowElement>() {
        @Override
        public SlideShowElement createFromParcel(Parcel in) {
            return new SlideShowElement(in);
        }

        @Override
        public SlideShowElement[] newArray(int size) {
            return new SlideShowElement[size];
        }
    };
}
