/*
 * Parcelable.Creator for MetaData on the raw interface: createFromParcel hands the Parcel to the
 * MetaData(Parcel) constructor, and newArray returns a MetaData array of the requested size.
 */
package com.yahoo.mobile.client.share.search.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MetaDataCreator implements Parcelable.Creator {
	public MetaData[] newMetaDataArray(int size) {
		return new MetaData[size];
	}
	
	public MetaData parseMetaData(Parcel in) {
		return new MetaData(in);
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return parseMetaData(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newMetaDataArray(size);
	}
}
