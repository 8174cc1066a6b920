/*
 * Rebuilds SlideshowLaunchInfo objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel delegates to readLaunchInfo, and newArray delegates to createArray. Fields are
 * read in a fixed order: six strings, the position, two int-encoded flags, then an image array.
 * The writing side must use the same order, or every later field shifts.
 */
package com.yahoo.doubleplay.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.doubleplay.fragment.SlideshowPagerFragment.SlideshowLaunchInfo;
import com.yahoo.doubleplay.model.content.Image;

import java.util.ArrayList;

/**
 * {@code Parcelable.Creator} for {@link com.yahoo.doubleplay.fragment.SlideshowPagerFragment.SlideshowLaunchInfo}
 */
final class SlideshowLaunchInfoCreator implements Parcelable.Creator<SlideshowLaunchInfo> {
    @Override
    public SlideshowLaunchInfo createFromParcel(Parcel parcel) {
        return readLaunchInfo(parcel);
    }

    @Override
    public SlideshowLaunchInfo[] newArray(int i) {
        return createArray(i);
    }

    /**
     * Helper to read slideshow launch info from a parcel.
     * @param parcel Parcel to read from
     * @return launch info from the parcel
     */
    public SlideshowLaunchInfo readLaunchInfo(Parcel parcel) {
        SlideshowLaunchInfo launchInfo = new SlideshowLaunchInfo();
        launchInfo.title = parcel.readString();
        launchInfo.summary = parcel.readString();
        launchInfo.uuid = parcel.readString();
        launchInfo.heroImageUrl = parcel.readString();
        launchInfo.link = parcel.readString();
        launchInfo.type = parcel.readString();
        launchInfo.position = parcel.readInt();
        // Flags travel as ints, and any positive value reads as true, so 1 gives true and 0 gives
        // false.
        launchInfo.captionExpanded = parcel.readInt() > 0;
        launchInfo.tapToToggle = parcel.readInt() > 0;
        // Image's class loader is passed so the array elements can be instantiated; a null array
        // leaves images unassigned.
        final Parcelable[] parceledImages = parcel.readParcelableArray(Image.class.getClassLoader());
        if (parceledImages != null) {
            // Capacity matches the parcel's count, so three parcelled images yield a three-element
            // list in the same order.
            launchInfo.images = new ArrayList<Image>(parceledImages.length);
            for (final Parcelable parcelableImage : parceledImages) {
                launchInfo.images.add((Image)parcelableImage);
            }
        }
        return launchInfo;
    }

    public SlideshowLaunchInfo[] createArray(int i) {
        return new SlideshowLaunchInfo[i];
    }
}
