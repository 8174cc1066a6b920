/*
 * Shows the articles of one category as a swipeable pager. The category filters, start position
 * and launch source arrive as fragment arguments. A merged cursor from the stream provider feeds
 * ContentPagerAdapter, and getFragmentAt fetches the adapter's child fragments whenever a page
 * needs font, video, share or bookmark updates. Each page selection marks the page read, logs
 * analytics, swaps the active ad view and may prefetch more items, backing off exponentially after
 * failures. EventBus events, received only between onResume and onPause, reload or refresh the
 * cursor and apply saved flags, and a one-time swipe hint popup is shown from onAction.
 */
package com.yahoo.doubleplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.MergeCursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.MenuResourceIds;
import com.yahoo.doubleplay.StyleResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.account.AccountListener;
import com.yahoo.doubleplay.activity.ContentFragmentActivity;
import com.yahoo.doubleplay.adapter.slideshow.ContentPagerAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.events.NoStreamEvent;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.events.TextFlagEvent;
import com.yahoo.doubleplay.io.loader.MergedCursorLoader;
import com.yahoo.doubleplay.io.network.StreamChangeListener;
import com.yahoo.doubleplay.io.network.StreamLoader;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentBuilder;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.content.Collapsible;
import com.yahoo.doubleplay.view.content.SwipeHintOverlay;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.client.share.android.ads.views.AdUnitView;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-change callbacks drive navigation, onAction comes from ActionCallback, and Collapsible's
 * isExpanded and toggle are tied to the swipe hint popup.
 */
public class ContentPagerFragment extends Fragment implements ViewPager.OnPageChangeListener, ActionCallback, Collapsible {
    public static final int menuResourceId = MenuResourceIds.content_details_page_menu;
    /**
     * These are the ids that isMenuItemEnabled distinguishes; any other id counts as enabled.
     */
    public static final int[] menuItemIds = {ViewIds.menu_share, ViewIds.menu_change_font_size };
    private static final String TAG = "ContentPagerFragment";
    /**
     * More items are requested once fewer than this many pages lie beyond the selected one: with
     * 20 pages, selecting index 11 leaves 9, so a prefetch starts.
     */
    private static final int MIN_COUNT_LIMIT = 10;
    /**
     * Request code checked in onActivityResult; a matching result reloads the contents while the
     * fragment is attached.
     */
    private static final int REQUEST_REGISTER = 1200;
    /**
     * Static, so it is shared by all instances; when set, onPause hands it the read-state map.
     */
    private static PreferenceMapListener stateStore;
    /**
     * Static flags shared by every instance: updateFragmentsForPages writes them and
     * isMenuItemEnabled reads them when the options menu is prepared.
     */
    private static boolean shareMenuEnabled = true;
    private static boolean fontSizeMenuEnabled = true;
    /**
     * Written by onPageSelected and read by onAction, which refreshes fragments only when the two
     * match.
     */
    private int newPosition;
    private int oldPosition;
    ContentPagerAdapter pagerAdapter;
    private StreamDao cursorProvider;
    private StreamChangeListener bookmarkStore;
    private StreamLoader streamFetcher;
    private Loader<MergeCursor> cursorLoader;
    private ViewPager viewPager;
    private ProgressBar loadingBar;
    private CategoryFilters argFilters;
    /**
     * Fraction of the swipe distance passed to pages as a scroll offset; it is 0 while either
     * adjacent page has video.
     */
    private float scrollFactor = 0.5F;
    /**
     * Adapter index of the shown page; onAttach replaces the -1 with the argument position, and
     * onActivityCreated converts that with toAdapterPosition.
     */
    private int currentPosition = -1;
    private View.OnTouchListener touchListener;
    /**
     * Makes the font size apply once per swipe; it is cleared when scrolling goes idle.
     */
    private boolean fontSizeApplied = false;
    private boolean userSwiped = false;
    private boolean swipeHintShown = false;
    private int initialPosition;
    private String contentUuid;
    private String categoryName;
    private int launchedFrom;
    private PositionListener pagerListener;
    private Activity activity;
    private AdUnitView adView;
    boolean contentsRefreshed = false;
    boolean attached = false;
    PopupWindow swipeHintPopup;
    private boolean contentChanged = false;
    /**
     * When true, the next page selection logs the swipe hint event and clears the flag.
     */
    private boolean pendingFirstPageEvent = false;
    /**
     * Runs the delayed swipe hint runnables on the thread that created this fragment.
     */
    Handler handler = new Handler();

    /**
     * Prefetch backoff state: a load in flight blocks new prefetches, and after a failure none
     * start until retryDelay milliseconds have passed since lastFailureTime.
     */
    private volatile boolean loadingInProgress = false;
    private volatile long lastFailureTime = 0;
    private volatile long retryDelay = 0;
    CategoryFilters categoryFilters;
    /**
     * Maps content uuid to read state for pages marked read here; onPause passes it to stateStore.
     */
    private final Map<String, Boolean> pageStateMap = new HashMap<String, Boolean>();
    private ContentFragment currentFragment = null;
    private final AccountListener contentListener;
    boolean swipeHintDisabled = false;
    private boolean showSwipeHint = false;

    /**
     * The listener is created once per instance, so onAttach and onDetach add and remove the same
     * object.
     */
    public ContentPagerFragment() {
        contentListener = new ContentPagerListener(this);
    }

    /**
     * Packs the arguments under the keys that onAttach reads back; the two sets of key strings
     * must match, or onAttach falls back to defaults or nulls.
     */
    public static ContentPagerFragment newInstance(CategoryFilters args, int startingPosition, String categoryName,
                                                   String contentUuid, int launchedFrom) {
        ContentPagerFragment f = new ContentPagerFragment();

        Bundle arguments = new Bundle();

        arguments.putInt("com.yahoo.doubleplay.ARG_CONTENT_POSITION", startingPosition);
        arguments.putParcelable("com.yahoo.doubleplay.ARG_STREAM_CATEGORY_FILTERS", args);
        arguments.putString("key_uuid", contentUuid);
        arguments.putString("CATEGORY", categoryName);
        arguments.putInt("com.yahoo.doubleplay.ARG_STREAM_LAUNCHED_FROM", launchedFrom);
        f.setArguments(arguments);

        return f;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        DoublePlay.getInstance().getAdapter().addListener(contentListener);
        cursorProvider = ProviderFactory.getInstance(activity);
        streamFetcher = ControllerFactory.getController(activity);
        bookmarkStore = ControllerFactory.getStreamController(activity);
        currentPosition = getArguments().getInt("com.yahoo.doubleplay.ARG_CONTENT_POSITION", 0);
        initialPosition = currentPosition;
        argFilters = getArguments().getParcelable("com.yahoo.doubleplay.ARG_STREAM_CATEGORY_FILTERS");
        categoryName = getArguments().getString("CATEGORY");
        contentUuid = getArguments().getString("key_uuid");
        launchedFrom = getArguments().getInt("com.yahoo.doubleplay.ARG_STREAM_LAUNCHED_FROM", 0);
        attached = true;

        if (activity instanceof PositionListener) {
            pagerListener = (PositionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        DoublePlay.getInstance().getAdapter().removeListener(contentListener);
        attached = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View v = inflater.inflate(LayoutResourceIds.content_pager, null, false);

        loadingBar = (ProgressBar) v.findViewById(ViewIds.pbContentLoading);
        viewPager = (ViewPager) v.findViewById(ViewIds.contentViewPager);
        setupPager();

        return v;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A returning registration request reloads the contents only while attached, since
        // reloadContents needs the provider and views.
        switch (requestCode) {
            case REQUEST_REGISTER:
                if (attached) {
                    reloadContents(categoryFilters);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Needs the adapter built in onCreateView. If the cursor is empty it triggers a fetch,
        // then selects the start page and logs it.
        super.onActivityCreated(savedInstanceState);
        // starts the cursor loader
        startLoader();
        // convert to adapter index
        currentPosition = pagerAdapter.toAdapterPosition(currentPosition);

        // if we've come here without any loaded contents
        if (isPagerEmpty()) {
            // reload the contents
            reloadContents(categoryFilters);
        }

        viewPager.setCurrentItem(currentPosition);
        userSwiped = false;

        // When the start page is index 0, this marks it read and notifies the adapter directly
        // instead of going through onPageSelected.
        if (pagerAdapter.getCount() >= 1 && currentPosition == 0) {
            markContentRead(currentPosition);
            prefetchPage(currentPosition);
        }

        Content content = null;
        // With an empty pager, a placeholder content is built from the uuid and category name so
        // that the page log still has an object.
        if (pagerAdapter.getCount() > 0) {
            content = pagerAdapter.getContent(currentPosition);
        } else {
            content = new ContentBuilder().withId(contentUuid).withThumbnailUrl(categoryName)
                    .withSection(contentUuid).build();
        }

        // Passes 2 to the page log when the content has neither a fallback nor a main image URL,
        // otherwise 15.
        int storedItem = TextUtils.isEmpty(content.getFallbackImageUrl())
                && TextUtils.isEmpty(content.getImageUrl()) ? 2 : 15;
        StreamAnalytics.logStoryPage(storedItem, currentPosition, content);

        StreamAnalytics.logArticleRead(getActivity(), contentUuid, currentPosition);
    }

    /**
     * Only forwards the position to the adapter's onAdDismissed.
     */
    private void prefetchPage(final int position) {
        pagerAdapter.onAdDismissed(position);
    }

    /**
     * Returns false when there is no adapter, so a torn-down view never triggers a reload.
     */
    private boolean isPagerEmpty() {
        return pagerAdapter != null && pagerAdapter.getCount() < 1;
    }

    @Override
    public void onDestroyView() {
        // The adapter and activity references are dropped here; methods that dereference
        // pagerAdapter must not run after this.
        super.onDestroyView();

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Clearing the flag at idle lets the next swipe reapply the font size once.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fontSizeApplied = false;
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (pagerAdapter.getCount() > 0) {
            if (activity instanceof ContentFragmentActivity
                    && !(getCurrentFragment() instanceof FullPageAdFragment)) {
                getCurrentFragment().getArticleView().setShareViewListener((ContentFragmentActivity) activity);
            }

            // No neighbour exists past the last page, so no offsets are sent there.
            if (position + 1 < pagerAdapter.getCount()) {
                ContentFragment fromPage = getFragmentAt(position);
                ContentFragment toPage = getFragmentAt(position + 1);

                if (fromPage.hasVideo() || toPage.hasVideo()) {
                    scrollFactor = 0;
                } else {
                    scrollFactor = 0.5F;
                }

                // Example: with a width of 1000px, a margin of 10px, factor 0.5 and a 200px drag,
                // the margin is 505 and the actual shift is 100, so the from page gets -100 and
                // the to page 405. A video page makes all of these 0.
                int marginAtNormalSpeed = (int) ((viewPager.getWidth() + viewPager.getPageMargin()) * scrollFactor);
                int pixelActual = (int) (positionOffsetPixels * scrollFactor);
                int fromDistance = -pixelActual;
                int toDistance = marginAtNormalSpeed - pixelActual;

                // Both pages get the stored font size once per swipe rather than on every scroll
                // callback.
                if (!fontSizeApplied) {
                    fontSizeApplied = true;
                    int fontSizeProgress = PrefsStore.getInstance().getInt("PREFERENCE_FONT_SIZE_KEY", 0);
                    fromPage.onPageChanged(fontSizeProgress);
                    toPage.onPageChanged(fontSizeProgress);
                }

                fromPage.onScrolledPage(fromDistance);
                toPage.onScrolledPage(toDistance);
            }
        }
    }


    /**
     * The sticky event is removed first so it is handled only once. It is acted on only when its
     * filters match this pager's filters, compared as strings case-insensitively.
     */
    public void onEventMainThread(FiltersFlagStickyEvent event) {
        EventBus.getDefault()
                .removeStickyEvent(FiltersFlagStickyEvent.class);

        if (categoryFilters.toString().equalsIgnoreCase(event.getFilters().toString())) {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            // Requeries the cursor; any rows jump to the first page, and none starts a network
            // load.
            int count = reloadCursorCount(categoryFilters);

            if (count > 0) {
                showFirstPage();
            } else {
                reloadContents(categoryFilters);
            }

            contentsRefreshed = true;
        }
    }

    /**
     * Marks the content read only once; contents without a uuid are left unmarked, since the map
     * is keyed by uuid.
     */
    private void markContentRead(int pos) {
        Content content = pagerAdapter.getContent(pos);

        if (content.isRead() != true && content.getUuid() != null) {
            content.setRead(true);
            pageStateMap.put(content.getUuid(), true);
        }
    }

    @Override
    public void onAction() {
        if (oldPosition == newPosition) {
            updateFragmentsForPages(oldPosition, newPosition);
        }

        // shows swipe view popup animation
        if (showSwipeHint && !swipeHintShown && !swipeHintDisabled) {
            showSwipeHintIfNeeded();
        }
    }

    /**
     * Both positions must be below the adapter count. Nav and swipe logs fire only when the
     * positions differ.
     */
    public void updateFragmentsForPages(int oldPagePosition, int newPagePosition) {

        if (oldPagePosition < pagerAdapter.getCount() && newPagePosition < pagerAdapter.getCount()) {

            if (oldPagePosition != newPagePosition) {
                // True when the user moved to a lower index, i.e. swiped back.
                boolean articlePage = oldPagePosition > newPagePosition;
                final String uuid = pagerAdapter.getContent(oldPagePosition).getUuid();

                if (uuid != null) {
                    StreamAnalytics.logArticleNav(uuid, oldPagePosition, articlePage);
                }

                StreamAnalytics.logArticleContentSwipe(uuid, articlePage);
            }

            ContentFragment fragment = getFragmentAt(oldPagePosition);
            ContentFragment currentFragment = getFragmentAt(newPagePosition);

            // The share item is disabled on a full-page ad; the font size item stays enabled in
            // both branches.
            if (currentFragment instanceof FullPageAdFragment) {
                // Hide the share menu if current fragment is an FullPageAdFragment
                setShareMenuEnabled(false);
                setFontSizeMenuEnabled(true);
            } else {
                setShareMenuEnabled(true);
                setFontSizeMenuEnabled(true);
            }

            // Video on the page being left is paused, and video on the page arrived at is resumed.
            if (fragment.hasVideo()) {
                fragment.pauseArticleView();
            }

            if (currentFragment.hasVideo()) {
                currentFragment.resumeArticleView();
            }

            currentFragment.resumeViewIfLoaded();

            if (oldPagePosition != newPagePosition) {
                StreamAnalytics.logArticleContentRead();
                StreamAnalytics.logArticleRead(getActivity(), currentFragment.getContentId(), newPagePosition);
            }
        }
    }

    public boolean isUserSwiped() {
        return userSwiped;
    }

    @Override
    public void onPageSelected(final int position) {
        newPosition = position;
        oldPosition = currentPosition;
        updateFragmentsForPages(oldPosition, newPosition);

        // A swipe is counted only once a real position has been recorded.
        if (currentPosition != -1) {
            userSwiped = true;
        }

        markContentRead(position);
        prefetchPage(position);
        currentPosition = position;
        updateAdView(position);
        StreamAnalytics.logStoryPage(0, position, pagerAdapter.getContent(position));

        if (pendingFirstPageEvent) {
            pendingFirstPageEvent = false;
            StreamAnalytics.logSwipeHint();
        }

        // Special filters do not page in more content.
        if (!CategoryManager.getInstance()
                .isSpecialFilter(categoryFilters)) {
            prefetchMore(position);
        }

        // force the action bar to be invalidated which will call
        // onPrepareOptionsMenu in the fragment and hide the share/font menu
        // items if necessary
        getActivity().supportInvalidateOptionsMenu();

        if (pagerListener != null) {
            pagerListener.onPositionChanged(position);
        }
    }

    /**
     * Pauses any previously active ad view, then resumes the current page's view when that
     * fragment is skipped and its root view is an AdUnitView.
     */
    private void updateAdView(int position) {
        if (adView != null) {
            adView.pause();
            adView = null;
        }

        ContentFragment fragment = getCurrentFragment();

        if (fragment != null && fragment.isSkipped()) {
            View view = fragment.getView();

            if (view != null && view instanceof AdUnitView) {
                AdUnitView adView = (AdUnitView) view;
                adView.resume();
                ContentPagerFragment.this.adView = adView;
            }
        }
    }

    public static void setShareMenuEnabled(boolean isEnabled) {
        shareMenuEnabled = isEnabled;
    }

    public static void setFontSizeMenuEnabled(boolean isEnabled) {
        fontSizeMenuEnabled = isEnabled;
    }

    /**
     * Ids other than share and font size are always reported as enabled.
     */
    public boolean isMenuItemEnabled(int id) {
        boolean isEnabled = true;

        if (id == ViewIds.menu_share) {
            isEnabled = shareMenuEnabled;
        } else if (id == ViewIds.menu_change_font_size) {
            isEnabled = fontSizeMenuEnabled;
        }

        return isEnabled;
    }

    public boolean onMenuItemSelected(final int itemId) {
        boolean result = true;

        // While the swipe hint is showing, any menu press dismisses it through toggle instead of
        // acting, yet it still returns true.
        if (isExpanded()) {
            toggle();
        } else {
            if (itemId == ViewIds.menu_share) {
                openShare();
            } else if (itemId == ViewIds.menu_change_font_size) {
                // The font dialog reports choices through ContentPagerPageListener; the chosen
                // size comes back to applyFontSize via that listener.
                FontOverlayFragment fontFragment = new FontOverlayFragment();
                fontFragment.setListener(new ContentPagerPageListener(this));
                fontFragment.show(getFragmentManager(), "FontOverlayFragment");

                StreamAnalytics.logSelectFontSize();
                StreamAnalytics.logArticleFontClick();
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        YConfigManager.getInstance(getActivity()).onForeground();
    }

    @Override
    public void onStop() {
        // Logs the read before super.onStop runs.
        StreamAnalytics.logArticleContentRead();
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        EventBus.getDefault().registerSticky(this);

        if (loadingInProgress) {
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                // resume the outstanding load
                String uuid = getLastContentId();
                refreshContents(categoryFilters, uuid);
            } else {
                loadingInProgress = false;
            }
        }

        // decide whether to show subtle paging hint
        if (!PrefsStore.getInstance().getBoolean("key_has_shown_swipe_hint", false)) {
            showSwipeHint = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        if (stateStore != null) {
            stateStore.onSelectionsChanged(pageStateMap);
        }
    }

    /**
     * Class.cast throws if the host activity does not implement TopicsHostCallbacks. A tap while
     * the hint is showing only dismisses it.
     */
    public void openShare() {
        if (isExpanded()) {
            toggle();
        } else {
            Content content = pagerAdapter.getContent(currentPosition);

            if (content != null) {
                StreamAnalytics.logSharingStripPosition(content.getUuid(), currentPosition);
                StreamAnalytics.logArticleShareClick(content.getUuid());
                TopicsHostCallbacks.class.cast(getActivity()).onContentClicked(content, currentPosition);
            } else {
                Log.w(TAG, "Content object was not find in the content provider");
            }
        }
    }

    /**
     * A stream size change forces the cursor loader to rebuild.
     */
    public void onEventMainThread(StreamSizeEvent event) {
        contentsRefreshed = true;
        refreshStream();
    }

    /**
     * A missing stream counts as a load failure and extends the backoff.
     */
    public void onEventMainThread(NoStreamEvent event) {
        onLoadFailed();
    }

    /**
     * In the saved category the sticky event is consumed here; otherwise it stays posted for later
     * subscribers.
     */
    public void onEventMainThread(TextFlagEvent event) {
        if (isSavedCategory()) {
            EventBus.getDefault()
                    .removeStickyEvent(event);
        }

        applyFlagToContent(event.getText(), event.getFlag());
    }

    /**
     * Updates the data store and visual state for the current page.
     *
     * @param textId ID of the text to which to apply the flag
     * @param value  the flag value to apply
     */
    private void applyFlagToContent(final String textId, final boolean value) {
        // The flag is applied only when the current page's uuid equals textId. It updates the
        // content object, marks contentChanged, refreshes the page and persists the flag.
        if (pagerAdapter != null && currentPosition >= 0
                && currentPosition < pagerAdapter.getCount()) {

            Content content = pagerAdapter.getContent(currentPosition);
            ContentFragment f = getFragmentAt(currentPosition);

            if (content != null && content.getUuid() != null && content.getUuid().equals(textId)) {
                content.setSaved(value);
                if (f != null) {
                    contentChanged = true;
                    f.onToggled(value);
                    ContentFlagStore.putBoolean(textId, value);
                }
            }
        }
    }

    /**
     * An empty requery asks the stream loader for a first batch and shows the spinner. Otherwise
     * the spinner is hidden and the first page shown.
     */
    void reloadContents(CategoryFilters filters) {
        int count = reloadCursorCount(filters);

        if (count == 0) {
            streamFetcher.loadMore(filters, null);

            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            showFirstPage();
        }
    }

    /**
     * Selects index 0, applies the stored font size there and marks that page read, resetting the
     * swipe flag.
     */
    private void showFirstPage() {
        currentPosition = 0;

        viewPager.setCurrentItem(currentPosition);

        final int fontSizeProgress = PrefsStore.getInstance().getInt("PREFERENCE_FONT_SIZE_KEY", 0);
        ContentFragment currentFragment = getFragmentAt(currentPosition);

        currentFragment.onPageChanged(fontSizeProgress);

        markContentRead(currentPosition);
        userSwiped = false;
    }

    /**
     * Persists the size under the same key the font dialog reads. It then updates the current page
     * and its two neighbours, the pages ViewPager keeps alive next to the current one.
     */
    final void applyFontSize(final int fontSize) {
        // Persist the size.
        final PrefsStore prefs = PrefsStore.getInstance();

        prefs.putInt("PREFERENCE_FONT_SIZE_KEY", fontSize);
        StreamAnalytics.logFontSize(fontSize);
        StreamAnalytics.logArticleFontSelectClick(fontSize);

        if (pagerAdapter.getCount() > 0) {
            // apply it immediately on screen as well
            getFragmentAt(currentPosition)
                    .onPageChanged(fontSize);

            if (pagerAdapter.getCount() > currentPosition + 1) {
                getFragmentAt(currentPosition + 1)
                        .onPageChanged(fontSize);
            }

            if (currentPosition - 1 >= 0 && pagerAdapter.getCount() > currentPosition - 1) {
                getFragmentAt(currentPosition - 1)
                        .onPageChanged(fontSize);
            }
        }
    }

    /**
     * Builds the popup lazily, full screen, transparent and not touchable, and creates the touch
     * listener with it. attachTouchListener does nothing until this has run.
     */
    final PopupWindow getSwipeHintPopup() {
        if (swipeHintPopup == null) {
            final SwipeHintOverlay hintView = new SwipeHintOverlay(getActivity());
            swipeHintPopup = new PopupWindow(hintView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            swipeHintPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            swipeHintPopup.setOutsideTouchable(false);
            swipeHintPopup.setTouchable(false);
            swipeHintPopup.setAnimationStyle(StyleResourceIds.SwipeHintAnimations);
            touchListener = new ContentPagerTouchListener(this);
        }

        return swipeHintPopup;
    }

    /**
     * Fades the hint from opaque to transparent over 400ms, keeping the end state; swipeHintPopup
     * must already exist.
     */
    final void fadeOutSwipeHint() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new SwipeHintFadeOutListener(this));

        swipeHintPopup.getContentView()
                .startAnimation(alphaAnimation);
    }

    /**
     * Installs the hint's touch listener on the pager and records the fragment at the given
     * position.
     */
    private void attachTouchListener(final int position) {
        if (touchListener != null) {
            viewPager.setOnTouchListener(touchListener);
            currentFragment = getFragmentAt(position);
        }
    }

    final void removeTouchListener() {
        viewPager.setOnTouchListener(null);

        if (currentFragment != null) {
        }
    }

    /**
     * The provider query depends on the launch source. The cursor goes into a new adapter, and
     * this fragment becomes the page-change listener.
     */
    private void setupPager() {
        FragmentManager fm = getChildFragmentManager();
        categoryFilters = argFilters;

        String categoryId = getCategoryId();
        MergeCursor contents;

        if (isLaunchedFromPush()) {
            String featuredId = categoryFilters.getFeaturedKey();
            contents = cursorProvider.queryStreamWithComments(categoryId, featuredId);
        } else {
            contents = cursorProvider.queryArticleDetail(categoryId);
        }

        pagerAdapter = new ContentPagerAdapter(fm, getActivity(), contents, categoryFilters);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(ScreenMetrics.dpToPx(getActivity(), 4));
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * The query is keyed by categoryFilters, and the adapter's cursor is swapped. It returns the
     * new row count.
     */
    private int reloadCursorCount(CategoryFilters filters) {
        MergeCursor contents;

        if (isLaunchedFromPush()) {
            String featuredId = categoryFilters.getFeaturedKey();
            contents = cursorProvider.queryStreamWithComments(getCategoryId(), featuredId);
        } else {
            contents = cursorProvider.queryArticleDetail(getCategoryId());
        }

        pagerAdapter.changeCursor(contents);

        return contents.getCount();
    }

    /**
     * Wraps instantiateItem in startUpdate and finishUpdate as the PagerAdapter contract requires;
     * the cast assumes every page fragment is a ContentFragment.
     */
    private ContentFragment getFragmentAt(final int position) {
        pagerAdapter.startUpdate(viewPager);
        ContentFragment fragment = (ContentFragment) pagerAdapter.instantiateItem(viewPager, position);
        pagerAdapter.finishUpdate(viewPager);

        return fragment;
    }

    /**
     * Rechecks the stored preference so the hint shows only once ever and only with more than one
     * page. The popup must exist before the touch listener is attached, and the delayed runnables
     * fire at 300ms and 5500ms.
     */
    private void showSwipeHintIfNeeded() {
        // show the intro popup only once
        swipeHintShown = PrefsStore.getInstance().getBoolean("key_has_shown_swipe_hint", false);

        if (!swipeHintShown && pagerAdapter.getCount() > 1) {
            swipeHintShown = true;

            getSwipeHintPopup();
            handler.postDelayed(new ContentPagerPopupRunnable(this), 300L);
            handler.postDelayed(new ContentPagerShowRunnable(this), 5500L);
            attachTouchListener(currentPosition);

            PrefsStore.getInstance().putBoolean("key_has_shown_swipe_hint", true);
        }
    }

    /**
     * loadingInProgress is set before the request, so page selections during the load do not start
     * duplicates. Up to 5 items are requested after the last loaded id, passing the current count.
     */
    private void prefetchMore(int position) {
        int count = pagerAdapter.getCount();

        if (canPrefetch(position, count)) {
            loadingInProgress = true;
            String uuid = getLastContentId();
            streamFetcher.loadPage(categoryFilters, uuid,
                    5, pagerAdapter.getCount());
        }
    }

    /**
     * Uses the last row, falling back to the one before it when the last has no content.
     */
    private String getLastContentId() {
        int count = pagerAdapter.getCount();
        Content content = pagerAdapter.getContent(count - 1);

        if (content == null && count - 2 >= 0) {
            content = pagerAdapter.getContent(count - 2);
        }

        return content.getUuid();
    }

    /**
     * A reload happens only when the provider reports items inflated before lastUUID, and the
     * loading flag is cleared either way so prefetching can resume.
     */
    private void refreshContents(CategoryFilters filters, final String lastUUID) {
        String categoryId = getCategoryId();
        int count = cursorProvider.countInflatedItemsBefore(categoryId, lastUUID);

        Log.d(TAG, String.format("Received %d contents for ID %s.", count, lastUUID));

        if (count > 0) {
            reloadCursorCount(filters);
        }

        clearLoading();
    }

    final void clearLoading() {
        loadingInProgress = false;
    }

    /**
     * The delay starts at 200ms and doubles on each failure: 200, 400, ... 12800, then 25600 is
     * capped to 20000.
     */
    private void onLoadFailed() {
        Log.e(TAG, "Unable to inflate contents.");

        // set the loading flag to false to try again
        loadingInProgress = false;
        lastFailureTime = SystemClock.elapsedRealtime();

        if (retryDelay == 0) {
            retryDelay = 200L;
        } else {
            retryDelay = Math.min(retryDelay << 1, 20000L);
        }

        Log.d(TAG, String.format("Waiting %s milliseconds.", retryDelay));
    }

    /**
     * Example: with nothing loading and no backoff, count 30 and position 25 give 5 < 10, so a
     * prefetch is allowed.
     */
    private boolean canPrefetch(final int position, final int count) {
        return !loadingInProgress && !isInBackoff() && count - position < MIN_COUNT_LIMIT;
    }

    /**
     * No failure yet means no wait. Otherwise it waits until the elapsed realtime since the last
     * failure reaches retryDelay.
     */
    private boolean isInBackoff() {
        // check if it's still necessary to wait
        return lastFailureTime != 0 && SystemClock.elapsedRealtime() - lastFailureTime < retryDelay;
    }

    /**
     * Restarting loader id 0 discards any previous loader, and refreshStream later forces it to
     * reload.
     */
    private void startLoader() {
        cursorLoader = getLoaderManager().restartLoader(0, null, new ContentPagerCursorCallbacks(this));
    }

    /**
     * Builds the merged cursor loader with ContentPagerFilterSource bound to this fragment.
     */
    protected AsyncTaskLoader<MergeCursor> createLoader() {
        return new MergedCursorLoader(getActivity(), new ContentPagerFilterSource(this));
    }

    @Override
    public boolean isExpanded() {
        return swipeHintPopup != null && swipeHintPopup.isShowing() && !swipeHintDisabled;
    }

    @Override
    public void toggle() {
        if (touchListener != null) {
            touchListener.onTouch(null, null);
        }
    }

    /**
     * The saved state is read from a fresh provider lookup by uuid rather than the pager's copy.
     * The flip goes to the page fragment and the bookmark store, and the new state is logged.
     */
    public void toggleBookmark() {
        Content pagerContent = pagerAdapter.getContent(currentPosition);
        Content content = cursorProvider.getArticle(pagerContent.getUuid());

        if (content != null) {
            ContentFragment fragment = getFragmentAt(currentPosition);

            if (content.isSaved()) {
                content.setSaved(false);

                if (fragment != null) {
                    fragment.onToggled(false);
                }

                bookmarkStore.removeStream(content.getUuid(), content.getUuid());
            } else {
                content.setSaved(true);

                if (fragment != null) {
                    fragment.onToggled(true);
                }

                bookmarkStore.saveStream(content.getUuid(), content.getUuid());
            }

            StreamAnalytics.logShareSave(content.getUuid(), currentPosition, content.isSaved());
        }
    }

    /**
     * Each call goes through getFragmentAt, so it fetches or creates the fragment.
     */
    public ContentFragment getCurrentFragment() {
        return getFragmentAt(currentPosition);
    }

    /**
     * Converts the adapter index back with toContentPosition.
     */
    public int getPositionCount() {
        return pagerAdapter.toContentPosition(currentPosition);
    }

    public boolean isContentsRefreshed() {
        return contentsRefreshed;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Reports contentChanged, which applyFlagToContent sets after toggling a flag.
     */
    public boolean isAdShown() {
        return contentChanged;
    }

    /**
     * Determine if the selected category is the "saved" category.
     *
     * @return true if the category is the same as the literal string "SAVED", false otherwise.
     */
    protected final boolean isSavedCategory() {
        return "SAVED".equals(categoryFilters.toString());
    }

    private String getCategoryId() {
        return categoryFilters.getCacheKey();
    }

    /**
     * The comparison is against the launchedFrom argument value 2.
     */
    final boolean isLaunchedFromPush() {
        return launchedFrom == 2;
    }

    /**
     * Trims the stored boolean flags before forcing the loader, which needs startLoader to have
     * run.
     */
    private void refreshStream() {
        ContentFlagStore.trimBooleanFlags();
        // rebuild the stream cursor
        cursorLoader.forceLoad();
    }

    /**
     * Forwards the interest change to the page currently shown.
     */
    public void onInterestChanged(final boolean value, final boolean trackUnread, int metaField) {
        ContentFragment fragment = getCurrentFragment();
        fragment.onInterestChanged(value, trackUnread, metaField);
    }
}
