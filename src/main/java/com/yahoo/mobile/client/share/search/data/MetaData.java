package com.yahoo.mobile.client.share.search.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a search response says about its results beyond the items: kept as a bundle of the
 * response's named values.
 */
public class MetaData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MetaDataCreator();

    private final Bundle values;

    public MetaData(Bundle values) {
        this.values = values;
    }

    MetaData(Parcel in) {
        values = in.readBundle(MetaData.class.getClassLoader());
    }

    public Bundle getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
