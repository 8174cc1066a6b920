package com.yahoo.doubleplay.fragment;

/**
 * DoublePlay slideshow launch callback.
 */
public interface SlideshowLaunchCallback {

    /**
     * Slideshow open callback.
     *
     * @param slideshowLaunchInfo Current slideshow info.
     */
    public void openSlideshow(SlideshowPagerFragment.SlideshowLaunchInfo slideshowLaunchInfo);

}
