/*
 * Hosts a ViewPager of per-category stream fragments with a tab strip, and forwards every page
 * callback to the tab strip's own listener. On each selection it records the category, sets the
 * big-top gradient and alpha, and loads the current fragment plus its two neighbours through the
 * adapter. While the user drags, crossings of the half-way offset swap the header image between
 * the current page and the page being revealed. showStrip posts each swap to the main looper.
 * Between onResume and onPause it is a news notification listener that shows, updates or hides the
 * breaking-news banner.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.account.AccountSdkAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.comments.NewsNotificationManager;
import com.yahoo.doubleplay.fragment.FragmentCallbacks;
import com.yahoo.doubleplay.fragment.ReportActionListener;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.network.StreamLoader;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.doubleplay.view.content.BreakingNewsStickyView;
import com.yahoo.mobile.client.android.homerun.adapter.CategoryPagerAdapter;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.homerun.d.StripListener;
import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;
import com.yahoo.mobile.client.android.homerun.scroll.HideOnScrollBuilder;
import com.yahoo.mobile.client.android.homerun.scroll.HideOnScrollListener;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.PagerSlidingTabStrip;
import com.yahoo.mobile.common.views.TopCropImageView;

import java.util.List;

/**
 * Shows a series of category stream fragments and allows swipes between those fragments.
 *
 */
public class CategoryPagerFragment extends Fragment implements OnPageChangeListener, ReportActionListener, StripListener {

    /**
     * Passed to BigTopCardManager.setAlpha when dark mode is on; light mode gets 0 instead.
     */
    private static int stickyHeight = 230;
    /**
     * Static, so it is shared by every instance: when true, loadFragments posts a runnable 500 ms
     * later instead of calling attachScrollListener at once.
     */
    static boolean deferScrollListener = true;

    private ViewPager pager;
    private LinearLayout navigationStrip;
    private PagerSlidingTabStrip tabStrip;
    private CategoryPagerAdapter adapter;
    private BreakingNewsStickyView breakingNewsView;
    private StreamDao contentProvider;
    private StreamLoader breakingNewsFetcher;
    private TextView editButton;
    private ImageView searchIcon;
    private ImageView overflowIcon;
    TopCropImageView bigtopImage;
    TopCropImageView bigtopImage2;
    /**
     * The tab strip's listener, read after setViewPager; this fragment receives the pager's page
     * events and passes each one on to it.
     */
    private OnPageChangeListener pageListener;
    AccountSdkAdapter accountManager;
    /**
     * The neighbours of the selected page, rebuilt by loadFragments on each selection; null at the
     * first or last page.
     */
    private StreamContentFragment previousFragment;
    private StreamContentFragment nextFragment;
    private StreamContentFragment currentFragment;
    /**
     * Set after the offset crosses 0.5 upward, while the next page's image is peeked; a later
     * downward crossing counts as a return.
     */
    private boolean fwdTransitionPending = false;
    /**
     * Mirror of fwdTransitionPending for downward crossings toward the previous page.
     */
    private boolean backTransitionPending = false;
    /**
     * Counts returns across the midpoint during one drag. Odd counts restore the current image and
     * even counts peek the neighbour again. It is reset whenever the offset reaches 0 or 1.
     */
    private int swapCount = 0;
    /**
     * Previous positionOffset, compared with the new one to detect 0.5 crossings; zeroed when the
     * pager goes idle.
     */
    private float lastScrollOffset;
    private FragmentCallbacks streamListener = null;
    /**
     * True only in SCROLL_STATE_DRAGGING, so settling animations after release never trigger image
     * swaps.
     */
    private boolean isDragging = false;
    /**
     * Makes the first scroll frame after a drag start or a selection put the navigation strip back
     * at translation 0.
     */
    private boolean needsTranslateReset = true;

    public static CategoryPagerFragment newInstance() {
        return new CategoryPagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DoublePlay adapter is cast directly, so any other adapter type throws
        // ClassCastException here.
        accountManager = (AccountSdkAdapter) DoublePlay.getInstance().getAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_category_navigation, container, false);
        pager = (ViewPager) root.findViewById(R.id.categories_pager);
        FrameLayout slidingLayout=(FrameLayout)root.findViewById(R.id.sliding_layout);
        searchIcon=(ImageView)root.findViewById(R.id.search_icon);
        overflowIcon=(ImageView)root.findViewById(R.id.overflow_icon);
        bigtopImage = (TopCropImageView) root.findViewById(R.id.bigtop_image);
        bigtopImage2 = (TopCropImageView) root.findViewById(R.id.bigtop_image2);
        FrameLayout bigtopWrapper = (FrameLayout) root.findViewById(R.id.bigtop_wrapper);
        // The wrapper gets new layout params with the height from ScreenMetrics, replacing
        // whatever height the layout resource gave it.
        int size = ScreenMetrics.getBigTopHeight();
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                size);
        bigtopWrapper.setLayoutParams(parms);

        // 5 dp gap between pages, converted to pixels for the current density.
        pager.setPageMargin(ScreenMetrics.dpToPx(getActivity(), 5));
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.categories_tabs);
        navigationStrip = (LinearLayout) root.findViewById(R.id.navigation_bar_strip);
        // The shared BigTopCardManager gets the navigation strip as its container and, further
        // down, this fragment as its StripListener. That is how showStrip, clear and setColor
        // reach this class.
        BigTopCardManager.getInstance().setContainer(navigationStrip);

        adapter = new CategoryPagerAdapter(getChildFragmentManager(), getActivity(), CategoryManager.getInstance().getSelectedCategoryArray());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        tabStrip.setShouldExpand(false);
        tabStrip.setViewPager(pager);
        //page change events are forwarded to the tab strip's own listener
        pageListener = tabStrip.getOnPageChangeListener();
        BigTopCardManager.getInstance().setListener(this);
        breakingNewsView = (BreakingNewsStickyView) root.findViewById(R.id.breakingNewsStickyView);

        // Inflated with no parent and not added to this view tree; refresh only changes its text
        // and visibility.
        editButton = (TextView) getActivity().getLayoutInflater().inflate(R.layout.category_edit_view, null);
        String lastSelectedCategory = CategoryManager.getInstance().getCategoryName();
        int lastSelectedIndex = adapter.getCategoryPosition(lastSelectedCategory);
        // Restores the last chosen category; selectTab clamps the index, so a negative position
        // opens tab 0.
        selectTab(lastSelectedIndex);

        searchIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getActivity(), R.raw.search));
        overflowIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getActivity(),R.raw.overflow));
        searchIcon.setOnClickListener(new CategoryPagerSearchListener(this));
        overflowIcon.setOnClickListener(new CategoryPagerMenuListener(this));


        return root;
    }

    /**
     * Clamps into [0, count-1] and then selects. For example, with 5 tabs, 7 becomes 4 and -1
     * becomes 0. With an empty adapter the second clamp yields -1.
     */
    private void selectTab(int lastSelectedIndex) {
        if (lastSelectedIndex < 0) {
            lastSelectedIndex = 0;
        }
        if (lastSelectedIndex >= adapter.getCount()) {
            lastSelectedIndex = adapter.getCount() - 1;
        }
        // setCurrentItem does not report a selection when the item is already current, so
        // onPageSelected is called by hand to still load the fragments and header.
        boolean unchanged = pager.getCurrentItem() == lastSelectedIndex;
        pager.setCurrentItem(lastSelectedIndex);
        if (unchanged) {
            onPageSelected(lastSelectedIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("CategoryPagerFragment", "onResume");
        // Registration depends on the same flag that onPause checks, so adding and removing stay
        // paired.
        if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
            //add this as a news notification listener
            NewsNotificationManager.getInstance().addListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
            //remove this as a news notification listener
            NewsNotificationManager.getInstance().removeListener(this);
        }

    }

    /**
     * The child fragment sees the result before the superclass does, and only when a page has been
     * loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forward activity result to child fragment
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, intent);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag pauses the current big-top card. Idle restarts it and zeroes lastScrollOffset, so
        // the next drag's first frame takes the reset path in onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (currentFragment != null) {
                currentFragment.stopBigTopCard();
            }
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentFragment != null) {
                lastScrollOffset = 0;
                currentFragment.startBigTopCard();
            }
        }

        // Settling also clears isDragging and needsTranslateReset; only a real drag re-arms both.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            needsTranslateReset = true;
            isDragging = true;
        } else {
            needsTranslateReset = false;
            isDragging = false;
        }

        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    //This method is invoked when the current views are either going to the left or the right
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // An offset of exactly 0 or 1, new or previous, means the pages are at rest. The flags
        // reset, no image swap is tried, and the callback is still forwarded. The first frame
        // after idle lands here because lastScrollOffset is 0, so crossing detection starts from
        // the second frame.
        if ((positionOffset == 0)
                || (lastScrollOffset == 0)
                || (positionOffset == 1)
                || (lastScrollOffset == 1)) {
            lastScrollOffset = positionOffset;
            //reset the flags
            swapCount = 0;
            backTransitionPending = false;
            fwdTransitionPending = false;
            Log.i("CategoryPagerFragment", "Call in page srolled offest = 0");
            if (pageListener != null) {
                pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            return;
        }
        // Image swaps follow the finger only; a programmatic or settling scroll just updates
        // lastScrollOffset.
        if (isDragging) {
            updateTransitions(positionOffset);
        }
        lastScrollOffset = positionOffset;

        // Happens once per drag or selection, so the strip hidden by list scrolling is shown again
        // when paging starts.
        if (needsTranslateReset) {
            navigationStrip.setTranslationY(0);
            needsTranslateReset = false;
        }

        currentFragment.scrollHeaderOpen();

        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Detects crossings of the 0.5 offset between two frames. For example, dragging toward the
     * next page at 0.3 then 0.6 peeks next and sets fwdTransitionPending. Going back to 0.4 makes
     * swapCount 1, which is odd, so the current image shows again. Forward to 0.7 makes swapCount
     * 2, which is even, so next is peeked again.
     */
    private void updateTransitions(float positionOffset) {
        //the offset crossed the middle towards the previous page
        if (lastScrollOffset > .5 && positionOffset < .5) {
            if (fwdTransitionPending) {
                //the user swiped past the middle and came back again;
                //every other crossing shows the current image again
                swapCount++;
                if (swapCount % 2 != 0) {
                    showCurrent();
                    fwdTransitionPending = false;
                } else {
                    peekPrevious();
                }
            } else {
                peekPrevious();
            }
            // Set after any downward crossing, so the next upward crossing counts as a return
            // rather than a first peek.
            backTransitionPending = true;
            //the offset crossed the middle towards the next page
        } else if (lastScrollOffset < .5 && positionOffset > .5) {
            if (backTransitionPending) {
                //the user swiped past the middle and came back again;
                //every other crossing shows the current image again
                swapCount++;
                if (swapCount % 2 != 0) {
                    backTransitionPending = false;
                    showCurrent();
                } else {
                    peekNext();

                }
            } else {
                peekNext();
            }
            // Set after any upward crossing, so the next downward crossing counts as a return.
            fwdTransitionPending = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The next scroll frame will reset the navigation strip's translation.
        needsTranslateReset = true;
        String selectedCategory = adapter.getCategory(position);
        // The chosen category is stored in CategoryManager before anything else, so later reads of
        // getCategoryName see the new page.
        CategoryManager.getInstance().setCategory(selectedCategory, 0);
        StreamAnalytics.logStreamSwipe(selectedCategory);
        // With no categories nothing is loaded, no header is updated and the tab strip is not
        // told.
        if (adapter.getCount() > 0) {
            loadFragments(position);
            //update the big top gradient for the selected category
            final ArticleMetadata category = CategoryRegistry.getInstance(getActivity()).getCategory(selectedCategory);
            // The gradient comes from the registry metadata for the selected category name.
            BigTopCardManager.getInstance().setGradientColors(category, getResources());
            //set the alpha based on the current tab
            if (BigTopCardManager.getInstance().isDarkMode()) {
                BigTopCardManager.getInstance().setAlpha(stickyHeight);
            } else {
                BigTopCardManager.getInstance().setAlpha(0);
            }

            Log.i("CategoryPagerFragment", "Call in page selected");
            showCurrent();
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }

        }
    }

    /**
     * Next is null on the last page and previous is null on the first. For example, with 4 pages
     * at position 3, next is null and previous is page 2. All three come through
     * instantiateFragment.
     */
    private void loadFragments(int position) {
        if ((adapter.getCount() <= (position + 1))) {
            nextFragment = null;
        } else {
            nextFragment = instantiateFragment(position + 1);
        }
        if ((position - 1 >= 0)) {
            previousFragment = instantiateFragment(position - 1);
        } else {
            previousFragment = null;
        }
        currentFragment = instantiateFragment(position);
        // Only the current fragment gets the stream callback; neighbours keep whatever they had.
        currentFragment.setCallback(streamListener);
        currentFragment.startBigTopCard();

        Log.i("CategoryPagerFragment", "Call in page selected");
        // The Handler is created on the calling thread's looper, so the runnable runs there after
        // 500 ms.
        if (deferScrollListener) {
            Handler h = new Handler();
            h.postDelayed(new CategoryPagerResetRunnable(this), 500);
        } else {
            attachScrollListener();
        }

        showCurrent();
        // Visibility hints are set after the three fragments are reassigned, so exactly the new
        // current one is marked visible.
        setActiveFragment();
    }

    private void setActiveFragment() {
        if (nextFragment != null) {
            nextFragment.setUserVisibleHint(false);
        }
        if (previousFragment != null) {
            previousFragment.setUserVisibleHint(false);
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * This cannot be called before the fragments are loaded so it must be called directly
     * after their fragments are loaded.
     */
    final void attachScrollListener() {
        if (currentFragment != null) {
            ListView m;
            // If the current fragment has no list view yet, no scroll listener is attached.
            if ((m = currentFragment.getListView()) != null) {
                HideOnScrollListener l = new HideOnScrollBuilder().setView(navigationStrip)
                        .setExtraScroll(ScreenMetrics.getBigTopHeight())
                        .setMinTranslation(-navigationStrip.getHeight()).build();
                l.setDelegate(currentFragment);
                m.setOnScrollListener(l);
            }
        }
    }

    /**
     * instantiateItem is wrapped in startUpdate and finishUpdate, as the PagerAdapter contract
     * requires for each update.
     */
    private StreamContentFragment instantiateFragment(int position) {
        adapter.startUpdate(pager);
        StreamContentFragment fragment = (StreamContentFragment) adapter.instantiateItem(pager, position);
        adapter.finishUpdate(pager);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Fragments loaded after this get a null callback until setStreamListener is called again.
        streamListener = null;
        super.onDestroyView();
    }

    public void setStreamListener(FragmentCallbacks listener) {
        // Takes effect at the next loadFragments; the already-loaded current fragment keeps its
        // old callback.
        streamListener = listener;
    }

    /**
     * The categories are replaced before the position lookup, so the index refers to the new list.
     * Tabs and adapter are then refreshed before selectTab clamps and selects it.
     */
    public void refresh() {
        adapter.setCategories(CategoryManager.getInstance().getSelectedCategoryArray());
        String selectedCategory = CategoryManager.getInstance().getCategoryName();
        int position = adapter.getCategoryPosition(selectedCategory);
        tabStrip.updateTabs();
        adapter.notifyDataSetChanged();
        selectTab(position);
        updateEditVisibility();
        editButton.setText(getActivity().getString(R.string.edit));
    }

    private void updateEditVisibility() {
        if (editButton != null) {
            // The edit button is shown only when LocaleManager reports US English.
            if (!LocaleManager.getInstance().isUsEnglish()) {
                editButton.setVisibility(View.GONE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Forwards the cancel to the current child fragment.
     */
    private void refreshContent() {
        // Forward notification to child fragment
        currentFragment.onCancelNotifications();
    }

    /**
     * Created lazily on first use and kept for the fragment's lifetime.
     */
    private StreamDao getContentProvider() {
        if (contentProvider == null) {
            contentProvider = ProviderFactory.getInstance(getActivity());
        }
        return contentProvider;
    }

    private StreamLoader getBreakingNewsFetcher() {
        if (breakingNewsFetcher == null) {
            breakingNewsFetcher = ControllerFactory.getController(getActivity());
        }
        return breakingNewsFetcher;
    }

    /**
     * Invoked when breaking news becomes available.
     */
    @Override
    public void onBreakingNews(String message) {
        Log.d("CategoryPagerFragment", "onBreakingNewsPresent");
        // The message is not used; the loader is only asked to load the banner.
        getBreakingNewsFetcher().loadNotificationBanner();
    }

    /**
     * Invoked when the breaking news message is updated.
     * Fetch it using the notification key from the database and show.
     */
    @Override
    public void onNewsUpdate(String message) {
        Log.d("CategoryPagerFragment", "onBreakingNewsUpdate");
        //fetch from database using the key
        List<BreakingNewsAlert> articles = getContentProvider()
                .queryArticles(message);

        // A key with no stored alerts leaves the banner as it is.
        if (articles == null || articles.isEmpty()) {
            return;
        }

        //hide the view if this is the last stored breaking news id
        final String notificationId = PrefsStore.getInstance().getString("LastBreakingNewId", null);
        // Matching ignores case, so an id differing only in letter case still hides the banner.
        if (notificationId != null && notificationId.compareToIgnoreCase(message) == 0) {
            breakingNewsView.hide();
            return;
        }
        // Only the first returned alert is shown.
        String breakingNewsText = articles.get(0).getTitle();
        Integer pressId = articles.get(0).getColorValue();
        Integer count = articles.get(0).getRevision();
        String tagline = articles.get(0).getType();

        breakingNewsView.bind(
                getView(),
                currentFragment,
                message,
                breakingNewsText,
                pressId,
                count,
                tagline);
        breakingNewsView.show();

    }

    /**
     * Invoked when the breaking news display is stopped
     */
    @Override
    public void onNewsAbsent() {
        Log.d("CategoryPagerFragment", "onNewsNotificationAbsent");
        // The banner is hidden before the cancel is forwarded to the current fragment.
        breakingNewsView.hide();
        refreshContent();
    }

    /**
     * Only the neighbours are updated; the current fragment is left as is.
     */
    public void applyDarkModeToNeighbors() {
        if (previousFragment != null) {
            previousFragment.applyDarkModeScroll();
        }
        if (nextFragment != null) {
            nextFragment.applyDarkModeScroll();
        }
    }

    @Override
    public void showStrip(String heroImage, Drawable drawable, long duration) {
        //run this on the UI Thread because it is elligable to be called by a background thread.
        new Handler(Looper.getMainLooper()).post(new CategoryPagerImageRunnable(this, heroImage, drawable, duration));
    }

    @Override
    public void clear() {
        // Clearing the strip only applies dark-mode scroll to the neighbour pages.
        applyDarkModeToNeighbors();
    }

    @Override
    public void setColor(int color) {
        pager.setBackgroundColor(color);
    }

    /**
     * On the last page there is no next image, so this only pauses the current card.
     */
    private void peekNext() {
        if (nextFragment != null) {
            showStrip(nextFragment.getBigTopImageUri(), nextFragment.getBigTopImageDrawable(), ImageCrossfader.shortDuration);
        }
        if (currentFragment != null) {
            currentFragment.stopBigTopCard();
        }
    }

    /**
     * On the first page there is no previous image, so this only pauses the current card.
     */
    private void peekPrevious() {
        if (previousFragment != null) {
            showStrip(previousFragment.getBigTopImageUri(), previousFragment.getBigTopImageDrawable(), ImageCrossfader.shortDuration);
        }
        if (currentFragment != null) {
            currentFragment.stopBigTopCard();
        }
    }

    /**
     * Requests the current fragment's image with the short crossfade duration.
     */
    private void showCurrent() {
        if (currentFragment != null) {
            showStrip(currentFragment.getBigTopImageUri(), currentFragment.getBigTopImageDrawable(), ImageCrossfader.shortDuration);
        }
    }

}
