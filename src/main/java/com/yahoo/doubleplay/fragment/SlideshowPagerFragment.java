package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.doubleplay.view.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes through an article's images, one SlideshowFragment each, with the caption of the current
 * image below: collapsed to two lines, expanded on a tap up to a third of the screen, and "read
 * more" opening the article. A single tap on an image shows or hides the caption and read more.
 */
public class SlideshowPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private static ContentFragment sourceFragment;

    String title;
    String summary;
    String uuid;
    String heroImageUrl;
    String link;
    String type;
    int position;
    boolean captionExpanded;
    boolean layoutDone;
    int collapsedHeight = -1;
    int fullHeight = -1;
    int maxHeight;
    ScrollView captionScroll;
    CaptionTextView captionView;
    TextView readMoreView;
    GestureDetector gestureDetector;
    private List<Image> images = new ArrayList<Image>();
    private boolean controlsShown = true;

    /**
     * The launch data of a slideshow: the article's fields, the images and where to start.
     */
    public static class SlideshowLaunchInfo implements Parcelable {

        public static final Parcelable.Creator<SlideshowLaunchInfo> CREATOR = new SlideshowLaunchInfoCreator();

        public String title;
        public String summary;
        public String id;
        public String uuid;
        public String heroImageUrl;
        public String link;
        public String type;
        public int position;
        public boolean captionExpanded;
        public boolean tapToToggle;
        public boolean isSaved;
        public boolean hasUserInterests;
        public List<Image> images;

        @Override
        public int describeContents() {
            return 0;
        }

        /** The order that SlideshowLaunchInfoCreator reads. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(summary);
            dest.writeString(uuid);
            dest.writeString(heroImageUrl);
            dest.writeString(link);
            dest.writeString(type);
            dest.writeInt(position);
            dest.writeInt(captionExpanded ? 1 : 0);
            dest.writeInt(tapToToggle ? 1 : 0);
            dest.writeParcelableArray(images == null ? null : images.toArray(new Image[images.size()]), flags);
        }
    }

    /**
     * The caption text; truncated when the text is longer than the lines it may show.
     */
    public static class CaptionTextView extends TextView {

        public CaptionTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean isTruncated() {
            return getLayout() != null && getLineCount() > getMaxLines();
        }
    }

    /**
     * The article fragment the slideshow was opened from.
     */
    public static void setSourceFragment(ContentFragment fragment) {
        sourceFragment = fragment;
    }

    public static SlideshowPagerFragment newInstance(SlideshowLaunchInfo info) {
        SlideshowPagerFragment fragment = new SlideshowPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("slideshow_launch_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlideshowLaunchInfo info = getArguments().getParcelable("slideshow_launch_info");
        title = info.title;
        summary = info.summary;
        uuid = info.uuid;
        heroImageUrl = info.heroImageUrl;
        link = info.link;
        type = info.type;
        position = info.position;
        captionExpanded = info.captionExpanded;
        if (info.images != null) {
            images = info.images;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResourceIds.slideshow_pager, container, false);
        ViewPager pager = (ViewPager) root.findViewById(ViewIds.vpSlideshow);
        captionScroll = (ScrollView) root.findViewById(ViewIds.svCaptionHolder);
        captionView = (CaptionTextView) root.findViewById(ViewIds.tvCaption);
        readMoreView = (TextView) root.findViewById(ViewIds.tvReadMore);
        maxHeight = ScreenMetrics.getScreenHeight(inflater.getContext()) / 3;

        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return SlideshowFragment.newInstance(images.get(i));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(position);
        gestureDetector = new GestureDetector(inflater.getContext(), new SlideshowTapListener(this));
        pager.setOnTouchListener(new SlideshowTouchListener(this));
        captionView.setOnClickListener(new CaptionToggleClickListener(this));
        readMoreView.setOnClickListener(new ReadMoreClickListener(this));
        captionView.getViewTreeObserver().addOnGlobalLayoutListener(new SlideshowLayoutListener(this));
        showCaption(position);
        return root;
    }

    private void showCaption(int index) {
        String caption = index < images.size() ? images.get(index).getCaption() : null;
        captionView.setText(caption != null ? caption : summary);
    }

    /**
     * Shows the expanded caption in full (up to maxHeight) or the collapsed one on two lines; the
     * read more link is shown with the expanded caption.
     */
    final void updateCaptionState(boolean expanded, boolean animated) {
        captionExpanded = expanded;
        if (!animated) {
            captionView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        }
        readMoreView.setVisibility(expanded && controlsShown ? View.VISIBLE : View.GONE);
    }

    final void toggleControls() {
        controlsShown = !controlsShown;
        captionScroll.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
        updateCaptionState(captionExpanded, false);
    }

    @Override
    public void onPageSelected(int index) {
        position = index;
        showCaption(index);
        updateCaptionState(captionExpanded, false);
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
