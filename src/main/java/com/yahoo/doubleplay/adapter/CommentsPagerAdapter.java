package com.yahoo.doubleplay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.yahoo.doubleplay.fragment.CommentsFragment;

/**
 * Adapter for managing the {@link CommentsFragment}s that render a stream's comments
 */
public class CommentsPagerAdapter extends FragmentPagerAdapter {

    private String streamId, streamTitle, streamSource;
    private int commentsType;

    /**
     * The fragment the pager currently shows as its primary page. It stays null until the pager
     * first asks for a page.
     */
    private CommentsFragment currentFragment;

    public CommentsPagerAdapter(final FragmentManager fm, final String streamId, final String streamTitle,
                                final String streamSource, final int commentsType) {
        super(fm);
        this.streamId = streamId;
        this.streamTitle = streamTitle;
        this.streamSource = streamSource;
        this.commentsType = commentsType;
    }

    @Override
    public Fragment getItem(final int position) {
        currentFragment = CommentsFragment.newInstance(streamId, streamTitle, streamSource,
                position, commentsType);
        return currentFragment;
    }

    @Override
    public int getCount() {
        // Two pages: position 0 lists the top comments and 1 the latest.
        return 2;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof CommentsFragment) {
            currentFragment = (CommentsFragment) object;
        }
    }

    public CommentsFragment getCurrentFragment() {
        return currentFragment;
    }

}
