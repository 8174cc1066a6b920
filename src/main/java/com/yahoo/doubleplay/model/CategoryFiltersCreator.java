package com.yahoo.doubleplay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator class which will be used when generating a parcelable
 * for the {@link CategoryFilters}.
 */
final class CategoryFiltersCreator implements Parcelable.Creator<CategoryFilters> {

    @Override
    public CategoryFilters createFromParcel(final Parcel in) {
        // The parcel must come from CategoryFilters.writeToParcel, because the parcel constructor
        // reads the list and then the flag in that order.
        return createFilters(in);
    }

    @Override
    public CategoryFilters[] newArray(final int size) {
        return newFilterArray(size);
    }

    /**
     * Called by the parcelable factory method.
     */
    public CategoryFilters createFilters(final Parcel in) {
        return new CategoryFilters(in);
    }

    /**
     * Called by the parcelable factory method.
     */
    public CategoryFilters[] newFilterArray(final int size) {
        // Array slots start null, as Parcelable.Creator.newArray expects.
        return new CategoryFilters[size];
    }

}
