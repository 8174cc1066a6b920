package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} for {@link AuthorData}
 * <p/>
 * For use when rebuilding the {@link AuthorData}.
 */
final class AuthorDataCreator implements Parcelable.Creator
{
    /**
     * This is a raw Creator, so callers get Object and must cast. Both methods delegate to the
     * typed helpers below.
     */
    @Override
    public Object createFromParcel(Parcel source)
    {
        return readAuthorData(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newAuthorDataArray(size);
    }

    /**
     * Rebuilds the {@link AuthorData}.
     *
     * @param in the source parcel from which the object is rebuilt.
     *
     * @return the populated {@link AuthorData}.
     */
    public AuthorData readAuthorData(Parcel in)
    {
        return new AuthorData(in);
    }

    /**
     * Creates an array of new {@link AuthorData}
     *
     * @param size of the array
     *
     * @return the new array
     */
    public AuthorData[] newAuthorDataArray(int size)
    {
        // Array elements start as null.
        return new AuthorData[size];
    }
}
