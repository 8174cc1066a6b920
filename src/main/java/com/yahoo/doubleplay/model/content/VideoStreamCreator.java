package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} for {@link VideoStream}
 * <p/>
 * For use when rebuilding the {@link VideoStream}.
 */
final class VideoStreamCreator implements Parcelable.Creator
{
    /**
     * This is a raw Creator, so callers get Object and must cast. Both methods delegate to the
     * typed helpers below.
     */
    @Override
    public Object createFromParcel(Parcel source)
    {
        return readVideoStream(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newVideoStreamArray(size);
    }

    /**
     * Rebuilds the {@link VideoStream}.
     *
     * @param in the source parcel from which the object is rebuilt.
     *
     * @return the populated {@link VideoStream}.
     */
    public VideoStream readVideoStream(Parcel in)
    {
        return new VideoStream(in);
    }

    /**
     * Creates an array of new {@link VideoStream}
     *
     * @param size of the array
     *
     * @return the new array
     */
    public VideoStream[] newVideoStreamArray(int size)
    {
        // Array elements start as null.
        return new VideoStream[size];
    }
}
