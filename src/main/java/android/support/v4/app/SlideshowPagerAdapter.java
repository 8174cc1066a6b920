package android.support.v4.app;

import android.os.Bundle;

import com.yahoo.android.slideshow.fragment.SlideshowFragment;
import com.yahoo.android.slideshow.model.SlideShowElement;

/**
 * One SlideshowFragment per slideshow element, showing the element's image with the cookies
 * that its host wants.
 */
public class SlideshowPagerAdapter extends FragmentStatePagerAdapter {
    private final SlideShowElement[] elements;
    private String[] cookies;

    public SlideshowPagerAdapter(FragmentManager fm, SlideShowElement[] elements) {
        super(fm);
        this.elements = elements;
    }

    public void setCookies(String[] cookies) {
        this.cookies = cookies;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putParcelable("key_slideshow_photo", elements[position].getImage());
        args.putStringArray("key_slideshow_cookies", cookies);
        SlideshowFragment fragment = new SlideshowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return elements == null ? 0 : elements.length;
    }
}
