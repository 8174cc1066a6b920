/*
 * Lets Android's Parcel system rebuild Image objects: createFromParcel passes the parcel to
 * Image's Parcel constructor, and newArray returns an Image array of the requested size.
 */
package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createImage(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    public Image createImage(Parcel parcel) {
        return new Image(parcel);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }
}
