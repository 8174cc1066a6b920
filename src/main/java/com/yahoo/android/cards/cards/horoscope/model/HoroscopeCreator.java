/*
 * Rebuilds Horoscope objects from a Parcel for Android's parceling machinery; the untyped Creator
 * methods delegate to typed helpers that construct from the parcel or allocate arrays.
 */
package com.yahoo.android.cards.cards.horoscope.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HoroscopeCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newHoroscopeArray(size);
    }

    public Horoscope fromParcel(Parcel source) {
        return new Horoscope(source);
    }

    public Horoscope[] newHoroscopeArray(int size) {
        return new Horoscope[size];
    }

}
