/*
 * Parcelable.Creator for YVideo: createFromParcel and newArray forward to public helpers that call
 * YVideo's Parcel constructor and allocate a sized array.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.os.Parcel;
import android.os.Parcelable;

final class YVideoCreator implements Parcelable.Creator<YVideo> {
    @Override
    public YVideo createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public YVideo[] newArray(int size) {
        return newVideoArray(size);
    }

    public YVideo fromParcel(Parcel in) {
        return new YVideo(in);
    }

    public YVideo[] newVideoArray(int size) {
        return new YVideo[size];
    }
}
