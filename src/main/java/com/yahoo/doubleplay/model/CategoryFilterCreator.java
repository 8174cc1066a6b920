/*
 * Parcelable factory for CategoryFilter. createFromParcel hands the parcel to the filter's parcel
 * constructor, which reads the type int and then the value string, in the same order writeToParcel
 * writes them. newArray sizes typed arrays.
 */
package com.yahoo.doubleplay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.doubleplay.model.CategoryFilters.CategoryFilter;

/**
 * Creator class which will be used when generating a parcelable
 * for the {@link CategoryFilter}.
 */
final class CategoryFilterCreator implements Parcelable.Creator<CategoryFilter> {

    @Override
    public CategoryFilter createFromParcel(final Parcel in) {
        return createFilter(in);
    }

    @Override
    public CategoryFilter[] newArray(final int size) {
        return newFilterArray(size);
    }

    public CategoryFilter createFilter(final Parcel in) {
        return new CategoryFilter(in);
    }

    public CategoryFilter[] newFilterArray(final int size) {
        return new CategoryFilter[size];
    }
}
