/*
 * Rebuilds SliderLayout.SavedState objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of the requested size, as Parcelable.Creator requires when view state is
 * restored.
 */
package com.yahoo.mobile.client.share.customviews;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SliderLayout.SavedState> {

        @Override
        public SliderLayout.SavedState createFromParcel(Parcel parcel) {
            return new SliderLayout.SavedState(parcel);
        }

        @Override
        public SliderLayout.SavedState[] newArray(int size) {
            return new SliderLayout.SavedState[size];
        }

    }
