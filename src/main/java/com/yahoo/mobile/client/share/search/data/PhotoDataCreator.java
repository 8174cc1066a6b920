/*
 * Parcelable.Creator for PhotoData on the raw interface: createFromParcel hands the Parcel to the
 * PhotoData(Parcel) constructor, and newArray returns a PhotoData array of the requested size.
 */
package com.yahoo.mobile.client.share.search.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoDataCreator implements Parcelable.Creator {
	public PhotoData[] newPhotoDataArray(int size) {
		return new PhotoData[size];
	}
	
	public PhotoData parsePhotoData(Parcel in) {
		return new PhotoData(in);
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return parsePhotoData(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPhotoDataArray(size);
	}
}
