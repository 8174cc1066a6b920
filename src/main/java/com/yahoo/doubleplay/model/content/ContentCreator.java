/*
 * Lets Android's Parcel system rebuild Content objects: createFromParcel hands the parcel to
 * Content's Parcel constructor, and newArray returns a typed Content array.
 */
package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createContent(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newContentArray(size);
    }

    public Content createContent(Parcel parcel) {
        return new Content(parcel);
    }

    public Content[] newContentArray(int size) {
        // The entries of the new array start as null.
        return new Content[size];
    }
}
