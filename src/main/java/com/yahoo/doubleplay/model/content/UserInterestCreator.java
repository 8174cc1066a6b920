/*
 * Lets Android's Parcel system rebuild UserInterest objects: createFromParcel passes the parcel to
 * UserInterest's Parcel constructor, and newArray returns a UserInterest array of the given size.
 */
package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInterestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createUserInterest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newUserInterestArray(size);
    }

    public UserInterest createUserInterest(Parcel parcel) {
        return new UserInterest(parcel);
    }

    public UserInterest[] newUserInterestArray(int size) {
        return new UserInterest[size];
    }
}
