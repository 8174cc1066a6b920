/*
 * Hosts a pull-to-refresh news stream whose rows come from a cursor loader, and decides on each
 * start whether to refresh from the network or only count pending stories. onCreate restores the
 * category filters and builds the listeners. onActivityCreated looks up the views, builds the
 * adapter, adds the header and footer, creates the loader and then calls loadIfNeeded;
 * forceLoadNews needs that loader, so loads only work after initNewsLoader. Per-category refresh
 * times kept in PrefsStore gate isRefreshNeeded, and inflate failures set an exponential back-off
 * that isInflateBackoffActive reads. Helper listeners, runnables and tasks take this fragment and
 * call its package-private methods such as applyPendingStories, scrollToPosition and
 * onInflateFailure.
 */
package com.yahoo.doubleplay.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.account.AccountListener;
import com.yahoo.doubleplay.activity.BreakingNewsActivity;
import com.yahoo.doubleplay.activity.SingleNewsActivity;
import com.yahoo.doubleplay.activity.SlideshowActivity;
import com.yahoo.doubleplay.adapter.slideshow.StreamCursorAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.comments.DataListener;
import com.yahoo.doubleplay.comments.NewsNotificationManager;
import com.yahoo.doubleplay.comments.StreamHelper;
import com.yahoo.doubleplay.experiment.ExperimentManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryFiltersFactory;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.notifications.BreakingNewsNotifier;
import com.yahoo.doubleplay.notifications.TopNewsNotifier;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.doubleplay.view.content.BreakingNewsStickyView;
import com.yahoo.doubleplay.view.content.FeedbackNotificationView;
import com.yahoo.doubleplay.view.content.FooterView;
import com.yahoo.doubleplay.view.content.NewStoriesNotificationView;
import com.yahoo.doubleplay.view.stream.StreamHeaderView;
import com.yahoo.doubleplay.view.util.ErrorToaster;
import com.yahoo.mobile.client.android.mapper.ChangeListener;
import com.yahoo.mobile.client.android.mapper.Postcards;
import com.yahoo.mobile.client.share.android.ads.views.AdUnitView;
import com.yahoo.mobile.common.TaskExecutor;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.BookmarkListener;
import com.yahoo.mobile.common.util.PerformanceUtil;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.pulltorefresh.PullToRefreshListView;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

/**
 * Acts as the scroll listener of its own list and as the target of slideshow, report, share,
 * bookmark and news-notification callbacks.
 */
public class DoublePlayFragment extends Fragment
        implements
        AbsListView.OnScrollListener, SlideshowLaunchCallback, ReportActionListener, ShareActionListener, BookmarkListener {

    /**
     * Cleared in onDestroyView together with feedCallback and dataListener.
     */
    protected ContentCallback feedController;
    /**
     * Receives the new locale from reloadCategory once the category has switched; may be null.
     */
    protected StringCallback feedListener;

    StreamStateListener streamStateListener;

    /**
     * Static and shared by every instance; each onCreate appends its current value to logTag, so
     * the first fragment gets tag suffix 0, the next 1, and so on.
     */
    private static int instanceCounter = 0;

    /**
     * The list view which hosts news feed items.
     */
    private PullToRefreshListView pullToRefreshList = null;
    /**
     * The inner list of pullToRefreshList, set by initListView; null until onActivityCreated runs.
     */
    public ListView listView;
    /**
     * Null when the layout has no sticky view; every use checks for that.
     */
    private BreakingNewsStickyView breakingNewsView;

    /**
     * Header and footer views.
     */
    FooterView footerView = null;
    /**
     * Looked up from the layout in initNewStoriesNotification and may stay null; every use is
     * guarded.
     */
    NewStoriesNotificationView newStoriesView = null;
    StreamHeaderView headerView = null;
    ImageButton goTopButton = null;

    /**
     * Computed from the scroll direction in onScroll; goTopVisible holds the state already applied
     * to the button.
     */
    private boolean showGoTop = false;
    /**
     * Starts true, so the first onScroll that leaves showGoTop false fades the button out.
     */
    private boolean goTopVisible = true;
    /**
     * First visible position from the previous onScroll, compared with the new one to tell the
     * scroll direction.
     */
    private int lastFirstVisible = 0;
    private int firstVisibleItem = 0;

    /**
     * Handles transactions between news content sources and this UI.
     */
    public StreamHelper feedManager = new StreamHelper(getActivity());

    /**
     * The adapter for feeding items stories.
     */
    StreamCursorAdapter newsAdapter;

    /**
     * Also installed as the fragment's handler, which initAdapter passes to the adapter, so it
     * must exist before onActivityCreated.
     */
    private ShareClickHandler shareClickHandler;

    /**
     * Used to communicate with controller component
     */
    private DataListener dataListener;

    /**
     * Safely load contents into the adapter.
     */
    volatile boolean isInflating = false;
    /**
     * Elapsed-realtime millis of the last inflate failure; 0 means none has happened.
     */
    private volatile long lastInflateFailure = 0;
    /**
     * Current back-off window in millis; 0 until the first failure, then doubled by each further
     * failure.
     */
    private volatile long inflateBackoffMs = 0;
    private boolean hasLoggedIn = false;

    /**
     * Set in onAttach; getProvider needs it to build the DAO.
     */
    private Context appContext;
    private StreamDao newsProvider;
    private Loader<Cursor> newsLoader = null;
    /**
     * Set through setHandler; onCreate installs the share click handler here.
     */
    private Handler handler;

    /**
     * Signals set by card view activities to indicate the refresh status.
     */
    private boolean shouldReload = false;
    /**
     * Set from activity results and cleared by resetFlags in onStop.
     */
    private boolean hasSaveStatusChanged = false;
    private boolean hasSwiped = false;
    boolean feedbackShown = false;

    /**
     * Position to return to after a card view activity finishes.
     */
    private int returnPosition = -1;
    /**
     * Only looked up when feedback is enabled and the prompt criteria of checkFeedbackPrompt are
     * met, so it is often null.
     */
    FeedbackNotificationView feedbackView = null;
    /** Scroll gestures counted while the feedback prompt shows: armed by a down, counted on a move. */
    boolean hasPendingLoad;
    int pendingPosition;
    /**
     * Set by checkFeedbackPrompt and consumed once by maybeShowFeedbackPrompt on the next resume.
     */
    private boolean feedbackPending = false;

    boolean stateFlag;
    int stateValue;

    /**
     * Tracks how long it has been since the last refresh
     */
    long lastRefreshTime = -180000;

    /**
     * Tracks if there are breaking news to report
     */
    boolean hasBreakingNews = false;

    /**
     * Tracks if the view is visible
     */
    public boolean isVisibleToUser = true;

    /**
     * Tracks if the view has been created
     */
    private boolean viewCreated = false;

    /**
     * Set by refreshStream when the clearing spinner cannot start; setUserVisibleHint clears it
     * and reloads when the fragment turns visible.
     */
    boolean refreshOnVisible = false;

    /**
     * Created in onCreate; registered with EventBus in onResume and unregistered in onPause.
     */
    private DoublePlayEventHandler eventSubscriber;

    /**
     * Internal logging tag.
     */
    private String logTag = "doubleplay_DoublePlayFragment";

    /**
     * Tracks our current visibility in the scroll view.
     */
    private int visibleItemCount = 0;
    /**
     * Gates the ad pause/resume pass and the scroll events forwarded to ad views.
     */
    private boolean adsVisible = false;

    /**
     * Added to the account adapter in onAttach and removed in onDetach.
     */
    private final AccountListener sessionListener = new FragmentDataListener(this);

    /**
     * Set through setCallback and dropped in onDestroyView.
     */
    FragmentCallbacks feedCallback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The suffix must be in place before registerMapper and the later Postcards calls use
        // logTag, so that each instance registers under its own tag.
        appendInstanceSuffix();

        // Filters come from the arguments built by buildArguments and must be restored before
        // getCategoryFilters is read on the next lines.
        feedManager.restoreFilters(getArguments());

        // Register ourselves with the message board.
        Postcards.registerMapper(logTag, ThemeManager.getInstance());
        StreamAnalytics.logHrStreamContent(feedManager.getCategoryFilters().getKey());
        initDataListener();
        // Runs before onActivityCreated, so the handler it installs is already set when
        // initAdapter hands it to the adapter.
        initShareClickHandler();
        initBreakingNewsHandler();
    }

    protected void initBreakingNewsHandler() {
        eventSubscriber = new DoublePlayEventHandler(this);
    }

    private void appendInstanceSuffix() {
        logTag += instanceCounter++ % Integer.MAX_VALUE;
    }

    private void initDataListener() {
        dataListener = new FeedDataListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create views and UI controls.
        headerView = new StreamHeaderView(getActivity());
        // getView is non-null here because onCreateView returned the inflated layout.
        breakingNewsView = (BreakingNewsStickyView) getView().findViewById(
                ViewIds.breakingNewsStickyView);
        goTopButton = (ImageButton) getView().findViewById(ViewIds.gotop_button);
        if (goTopButton != null) {
            goTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        }
        // Must run before initListView, which takes listView from pullToRefreshList.
        setupPullToRefresh();
        initAdapter();
        initListView();
        footerView = new FooterView(getActivity());
        // The footer starts hidden and is added as a non-selectable row before setAdapter, as
        // older platform ListView versions require for header and footer views.
        footerView.hideAll();
        listView.addFooterView(footerView, null, false);
        addHeaderViewIfMissing();
        listView.setAdapter(newsAdapter);
        attachScrollListeners(listView);
        initNewStoriesNotification(listView);
        // The loader must exist before loadIfNeeded, whose paths can reach forceLoadNews.
        initNewsLoader();

        // Runs after initNewStoriesNotification because it checks whether the new-stories banner
        // is showing.
        checkFeedbackPrompt();

        // clearAll is false when clear-on-load is off, true when it is on without the header
        // check, and with the header check true only when the list has no header; since
        // addHeaderViewIfMissing ran just before, that last case is false unless an override
        // skipped the header.
        if (!DoublePlay.getInstance().isClearOnLoadEnabled()) {
            loadIfNeeded(DoublePlay.getInstance().isAutoRefresh(), false);
        } else {
            if (!DoublePlay.getInstance().isHeaderCheckEnabled()) {
                loadIfNeeded(DoublePlay.getInstance().isAutoRefresh(), true);
            } else {
                loadIfNeeded(DoublePlay.getInstance().isAutoRefresh(),
                        listView.getHeaderViewsCount() == 0);
            }
        }
        applyThemeCallback();
    }

    /**
     * Guards against adding the header twice when the activity is recreated or the filters change.
     */
    public void addHeaderViewIfMissing() {
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Read by onActivityResult to decide on restoring the scroll position; cleared by
        // resetFlags in onStop.
        viewCreated = true;
        return inflater.inflate(LayoutResourceIds.fragment_news_feed, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Redraws existing rows so state changed elsewhere, such as saved flags, shows again after
        // the fragment returns.
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }

        // If for whatever reason we don't have any content, attempt to force a load.
        if (newsAdapter != null && newsAdapter.getCount() == 0) {
            forceLoadNews();
        }

        StreamAnalytics.logStreamScrollStart();
        StreamAnalytics.logStreamCategory(feedManager.getCategoryFilters().getKey());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.appContext = activity.getApplicationContext();
        DoublePlay.getInstance().getAdapter().addListener(sessionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();

        // Reset the spinner on return.
        isInflating = false;

        maybeShowFeedbackPrompt();

        // Notification handling is skipped entirely when the secondary feature is on; otherwise
        // notifications are cancelled and the listener registered depending on the other two
        // flags, and onPause removes the same listener.
        if (!DoublePlay.getInstance().isSecondaryFeatureEnabled()) {
            if (DoublePlay.getInstance().isQuaternaryFeatureEnabled()) {
                onCancelNotifications();
            }
            if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
                NewsNotificationManager.getInstance().addListener(this);
            }
        }
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(eventSubscriber);
    }

    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterEventBus();

        if (!DoublePlay.getInstance().isSecondaryFeatureEnabled()) {
            if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
                NewsNotificationManager.getInstance().removeListener(this);
            }
        }

        // Leaves no spinner running while the fragment is paused.
        if (isRefreshing() == true) {
            stopRefreshing();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DoublePlay.getInstance().getAdapter().removeListener(sessionListener);
    }

    @Override
    public void onStop() {
        // Fades out a visible feedback prompt before the fragment stops.
        dismissFeedbackPrompt();
        super.onStop();

        // Logs this session's new and loaded counts, then resets them so the next session starts
        // from zero.
        StreamAnalytics.logStreamScrollEnd(getActivity(), newsAdapter.getNewContentCount(),
                newsAdapter.getLoadedCount());
        newsAdapter.resetCounts();
        // Clears the activity-result flags and viewCreated, so the next result starts from
        // defaults.
        resetFlags();
    }

    @Override
    public void onDestroyView() {
        // Removes the theme listener that applyThemeCallback registered under logTag.
        Postcards.removeListener(logTag);
        feedCallback = null;
        feedController = null;
        dataListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Uses the id of the loader created in initNewsLoader.
        getActivity().getSupportLoaderManager().destroyLoader(newsLoader != null
                ? newsLoader.getId() : feedManager.getCategoryFilters().toString().hashCode());
        super.onDestroy();
        Postcards.unregisterMapper(logTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 800 only records whether the save status changed.
            case 800:
                if (resultCode == Activity.RESULT_OK) {
                    hasSaveStatusChanged =
                            data.getBooleanExtra(
                                    "intent_key_has_save_status_changed", false);
                }
                break;
            // Request code 1000 carries the card view's result; a missing position extra gives 0,
            // which scrollToPosition treats as the first item after the headers.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    shouldReload =
                            data.getBooleanExtra(
                                    "intent_key_should_reload", false);
                    hasLoggedIn =
                            data.getBooleanExtra(
                                    "intent_key_has_logged_in", false);
                    returnPosition =
                            data.getIntExtra(
                                    "intent_key_current_pos", 0);
                    hasSwiped =
                            data.getBooleanExtra(
                                    "intent_key_has_swiped", false);
                    hasSaveStatusChanged =
                            data.getBooleanExtra(
                                    "intent_key_have_news_stories_been_saved", false);

                    // A reload takes precedence over the swiped and save status branches.
                    if (shouldReload) {
                        // Jump ahead to where the card was clicked on.
                        scrollToPositionDeferred(returnPosition);
                        forceLoadNews();
                        if (hasLoggedIn) {
                            // Stop the refresh spinner after a login.
                            stopRefreshing();
                            hasLoggedIn = false;
                        }
                    }
                    // Re-jigger the dataset and jump back to where the user left off.
                    else if (hasSwiped) {
                        newsAdapter.notifyDataSetChanged();
                        scrollToPositionDeferred(returnPosition);
                    }
                    // If an item's save state changed, reload the latest content.
                    else if (hasSaveStatusChanged) {
                        refreshOrNotify();
                    }
                    // Return to the position if the view was recreated.
                    if (viewCreated && !hasSwiped) {
                        scrollToPositionDeferred(returnPosition);
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onOpenBreakingNews(Context context, String uuid) {
        if (context != null) {
            // Opens the breaking news screen for the given uuid; nothing happens when context is
            // null.
            Intent breakingNewsIntent = new Intent(context, BreakingNewsActivity.class);
            breakingNewsIntent.putExtra("GET_BREAKING_NEWS", true);
            breakingNewsIntent.putExtra("key_uuid", uuid);
            startActivity(breakingNewsIntent);
        }
    }

    @Override
    public void onCancelNotifications() {
        BreakingNewsNotifier.cancelBreakingNewsNotification(getActivity());
        TopNewsNotifier.cancelTopNewsNotification(getActivity());
    }

    private void initShareClickHandler() {
        shareClickHandler = new ShareClickHandler(this);
        setHandler(shareClickHandler);
    }

    public void openUrl(String url) {
        // ACTION_VIEW lets the platform pick the app that handles the parsed URL.
        Uri weatherUri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, weatherUri));
    }

    public void handleItemAction(int position, String uuid, String url,
            String action) {
        feedManager.openContentActivity(getActivity(), position, uuid, url, action);
    }

    /**
     * Switches to the ALL category; reloadAll is passed on as applyFilters' trackRead argument.
     */
    private void loadAllCategory(boolean reloadAll) {
        CategoryFilters filter = CategoryFiltersFactory.ofCategory("ALL");
        applyFilters(filter, reloadAll);
    }

    @Override
    public void onSaveChanged(String uuid, boolean isSaved) {
        // Alter save state.
        ContentFlagStore.putBoolean(uuid, !isSaved);

        // Write to DB stream state.
        feedManager.toggleSaved(getActivity(), uuid, isSaved);

        // The adapter is re-queried only when isSaved is true; in both cases the rows are redrawn.
        if (isSaved) {
            newsAdapter.refresh();
        }
        newsAdapter.notifyDataSetChanged();
    }

    public void dismissShareDialog() {
        if (shareClickHandler != null) {
            shareClickHandler.cancelShare();
        }
    }

    @Override
    public void openSlideshow(SlideshowPagerFragment.SlideshowLaunchInfo info) {
        SlideshowActivity.launch(getActivity(), info);
    }

    /**
     * Acts only when the locale differs from the last one seen: stores the new locale, switches to
     * ALL with the background new-stories check, and tells feedListener.
     */
    public void reloadCategory() {
        if (feedManager.hasLocaleChanged()) {
            feedManager.updateLastLocale();
            loadAllCategory(false);
            if (feedListener != null) {
                feedListener.onValue(feedManager.getLastLocale());
            }
        }
    }

    @Override
    public void onOpenArticle(Context context, String contentId) {
        // Blank ids are ignored; the activity is started through the given context, not this
        // fragment.
        if (context != null && StringUtils.isNotBlank(contentId)) {
            Intent intent = new Intent(context, SingleNewsActivity.class);
            Bundle b = new Bundle();
            b.putString("TopNewsId", contentId);
            b.putString("CATEGORY", "gondor_homerun_news");
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Run a pending deferred refresh when the fragment becomes visible.
        if (isVisibleToUser && !this.isVisibleToUser && refreshOnVisible) {
            // The pending flag is cleared and the deferred refresh is loaded now.
            refreshOnVisible = false;
            setLoadingVisible(true);
        }

        // Updated last so that the transition check above sees the previous visibility.
        this.isVisibleToUser = isVisibleToUser;
    }

    public void setAdVisibility(boolean adsVisible) {
        // Works only on a change of ad visibility; child views are indexed from the first visible
        // position, and the field is still updated when the list is null.
        if (listView != null && this.adsVisible != adsVisible) {
            for (int i = listView.getFirstVisiblePosition(); i <= listView
                    .getLastVisiblePosition(); i++) {
                View v = listView.getChildAt(i
                        - listView.getFirstVisiblePosition());
                if (v instanceof AdUnitView) {
                    AdUnitView adUnit = (AdUnitView) v;
                    if (adsVisible) {
                        adUnit.resume();
                    } else {
                        adUnit.pause();
                    }
                }
            }
        }

        this.adsVisible = adsVisible;
    }

    /**
     * Builds the DAO lazily on first use, which needs appContext from onAttach.
     */
    StreamDao getProvider() {
        if (newsProvider == null) {
            newsProvider = ProviderFactory.getInstance(appContext);
        }

        return newsProvider;
    }

    protected void initListView() {
        listView =
                pullToRefreshList.getRefreshableView();
    }

    public void setCallback(FragmentCallbacks callback) {
        feedCallback = callback;
    }

    public void setHandler(Handler h) {
        handler = h;
    }

    /**
     * Filtered feeds reload through the loader and refresh at once; other feeds run a background
     * task that checks for new stories.
     */
    public void loadFeed(boolean isFilterEnabled, boolean isSwitching) {
        if (isFilterEnabled) {
            setLoadingVisible(true);
            refreshStream(isSwitching);
        } else {
            TaskExecutor.executeTask(new NewStoriesCheckTask(this, isSwitching), new Void[0]);
        }
    }

    /**
     * Applies a new category: records it in CategoryManager, adjusts the footer, clears the cursor
     * and re-sets the adapter so old rows vanish, then loads. trackRead is passed as loadFeed's
     * first argument, so true takes the immediate reload path and false the background check.
     */
    public void applyFilters(CategoryFilters filters, boolean trackRead) {
        CategoryManager.getInstance().setCategory(filters.toString(), 0);

        if (newStoriesView != null) {
            newStoriesView.hide();
        }

        // Filtered feeds with a header get the footer again and the header's empty state hidden.
        if (feedManager.isFilterEnabled() && listView.getHeaderViewsCount() > 0) {
            headerView.hideEmptyState();
            listView.addFooterView(footerView, null, false);
        }

        // Special filters with a header lose the footer instead.
        if (CategoryManager.getInstance().isSpecialFilter(filters)
                && listView.getHeaderViewsCount() > 0) {
            headerView.hideEmptyState();
            listView.removeFooterView(footerView);
        }

        feedManager.setCategoryFilters(filters);
        newsAdapter.changeCursor(null);
        listView.setAdapter(newsAdapter);
        loadFeed(trackRead, true);
    }

    /**
     * Scrolls to the given position once the list has been laid out.
     *
     * @param position the item position, or -1 for none
     */
    private void scrollToPositionDeferred(final int position) {
        if (position != -1) {
            listView.clearFocus();
            // Posting runs the scroll after the list's pending layout, so the position exists once
            // the runnable runs.
            listView.post(new ScrollToPositionRunnable(this, position));
        }
    }

    /**
     * Selects the given position, offset by the header views.
     *
     * @param position
     */
    void scrollToPosition(ListView listView, int position) {
        if (position < 1) {
            listView.setSelectionAfterHeaderView();
        } else {
            listView.setSelection(listView.getHeaderViewsCount() + position);
        }
    }

    private void resetFlags() {
        shouldReload = false;
        hasSaveStatusChanged = false;
        hasSwiped = false;
        viewCreated = false;
    }

    /**
     * Filtered feeds reload from the loader; other feeds only redraw the rows they have.
     */
    private void refreshOrNotify() {
        if (feedManager.isFilterEnabled()) {
            setLoadingVisible(true);
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the fragment arguments for the given category.
     *
     * @param category
     */
    public static Bundle buildArguments(String category) {
        Bundle b = new Bundle();
        CategoryFilters filters = CategoryFiltersFactory.ofCategory(category);
        b.putParcelable("com.yahoo.doubleplay.fragment.KEY_NEWS_FEED_CATEGORY_FILTERS", filters);
        return b;
    }

    /**
     * Sets up the pull to refresh views
     */
    protected void setupPullToRefresh() {
        pullToRefreshList =
                (PullToRefreshListView) getView().findViewById(
                        ViewIds.lvNewsFeedContent);

        pullToRefreshList.setRefreshingNowLabel(getString(StringRes.loading));
        // Lets the list scroll while the spinner shows; onScrollStateChanged then stops the
        // spinner on a touch scroll.
        pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshList.setOnRefreshListener(new PullToRefreshListener(this));
    }

    private void initAdapter() {
        // Infinite scrolling is only wired for feeds without filters; filtered feeds get a null
        // listener.
        InfiniteScrollListener loadMoreListener =
                !feedManager.isFilterEnabled()
                        ? new InfiniteScrollListener(this) : null;
        newsAdapter =
                new StreamCursorAdapter(getActivity(),
                        ViewIds.lvNewsFeedContent, loadMoreListener, feedManager);
        newsAdapter.setImpressionListener(new ContentClickListener(this));
        // Relies on handler being set beforehand, which initShareClickHandler does in onCreate.
        newsAdapter.setParentHandler(this.handler);
    }

    private void attachScrollListeners(ListView listView) {
        listView.setOnScrollListener(this);
        // Scroll callbacks come to this fragment; touches go to a separate listener that sees the
        // fragment's fields.
        listView.setOnTouchListener(new ScrollTouchListener(this));
    }

    private void initNewsLoader() {
        CursorLoaderCallbacks cb =
                new CursorLoaderCallbacks(this);

        // The loader id is the hash of the filter string. onDestroy reads the id back from
        // newsLoader, so it addresses the same loader.
        int hashcode =
                feedManager.getCategoryFilters().toString().hashCode();

        // initLoader returns an existing loader with the same id instead of creating a new one, so
        // a recreated view reattaches to the loaded data.
        newsLoader =
                this.getActivity().getSupportLoaderManager()
                        .initLoader(hashcode, getArguments(), cb);
    }

    public void onFeedIdle() {
        // Exposed as listener
    }

    /**
     * Does its work only until PerformanceUtil records a fresh cold start: a stream already
     * holding rows that was refreshed recently is first marked stale, then fresh is marked, the
     * experiment listener dispatched and the fresh start logged.
     */
    void onStreamLoaded() {
        if (!PerformanceUtil.isFreshLogged()) {
            if (newsAdapter != null && newsAdapter.getCount() > 0 && isRecentlyRefreshed()) {
                PerformanceUtil.markColdStartStale();
            }
            PerformanceUtil.markColdStartFresh();
            ExperimentManager.getInstance().dispatch(new CacheClearListener());
            PerformanceUtil.logColdStartFresh();
        }
    }

    /**
     * Example: stored time 10,000 and now 50,000,000 gives a difference of 49,990,000, within the
     * day, so true; a stored time after now, as after a reboot, also gives true.
     */
    private boolean isRecentlyRefreshed() {
        String categoryKey =
                CategoryManager.getInstance().getRefreshKey(feedManager.getCategoryFilters());

        // Blank keys count as fresh; otherwise fresh within a day.
        return StringUtils.isBlank(categoryKey)
                || (SystemClock.elapsedRealtime()
                        - PrefsStore.getInstance().getLong(categoryKey, 0L)) <= 86400000L;
    }

    void onInflateSuccess() {
        // Clears the flag so that the next load may inflate contents again; the footer shows
        // loading.
        isInflating = false;
        footerView.showLoading();
    }

    void onInflateFailure() {
        Log.e("DoublePlayFragment", "Unable to inflate contents.");
        isInflating = false;

        // Preserve the time when the error occurred for back-off and double the
        // back-off, up to a maximum.
        lastInflateFailure = SystemClock.elapsedRealtime();
        // Example: the back-off goes 200, 400, 800, 1600, 3200, 6400, 12800, then stays at 20000
        // ms, since the next doubling of 25600 is capped.
        if (inflateBackoffMs == 0) {
            inflateBackoffMs = 200L;
        } else {
            inflateBackoffMs =
                    Math.min(inflateBackoffMs << 1, 20000L);
        }

        footerView.showLoading();
    }

    final void loadWithDelay(final boolean isForSearch, final boolean isSwitching) {
        // When switching, the refresh runs 500 ms later on a handler bound to the calling thread's
        // looper, so this must be called on a looper thread; otherwise it runs now.
        if (isSwitching) {
            new Handler()
                    .postDelayed(new BooleanSetRunnable(this, isForSearch), 500);
        } else {
            refreshStream(isForSearch);
        }
    }

    /**
     * Refreshes the stream. If the stream should be cleared and is visible, the refresh spinner
     * is started; otherwise the refresh is deferred via the refreshOnVisible flag and the stream
     * is loaded.
     */
    public void refreshStream(boolean clearAll) {
        // Records the refresh time for the current category before deciding how to refresh, so
        // isRefreshNeeded sees it on the next start.
        lastRefreshTime =
                SystemClock.elapsedRealtime();
        saveLastRefreshTime(lastRefreshTime);

        // Don't clear a non-empty stream.
        if (newsAdapter != null && !newsAdapter.isEmpty()) {
            // Example: a visible, empty stream with clearAll true starts the spinner; once any
            // rows are loaded the call always takes the deferred branch.
            clearAll = false;
        }

        // Hide if shown.
        if (newStoriesView != null) {
            newStoriesView.hide();
        }

        footerView.hideAll();

        // Stop refreshing.
        stopRefreshing();

        if (clearAll && isVisibleToUser) {
            // The spinner starts only for a clearing refresh while visible. Otherwise the refresh
            // waits for refreshOnVisible and the stream load.
            startRefreshing();
        } else {
            // Mark this flag.
            refreshOnVisible = true;

            // Load the stream to enable a refresh.
            feedManager.loadMore();
        }

        // Fire the callback.
        onRefreshIdle();
    }

    public void onRefreshIdle() {
        // Exposed as listener
    }

    public void onRefreshComplete() {
        // Exposed as listener
    }

    /**
     * Forces a loader reload when isLoading is true or the adapter is empty; false with rows
     * present does nothing.
     */
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading || (newsAdapter.isEmpty())) {
            if (newStoriesView != null) {
                newStoriesView.hide();
            }

            forceLoadNews();
        }
    }


    /**
     * Compares the rows shown with the inflated rows the DAO now holds for the category, and if
     * more exist swaps in the new cursor with ads and keeps the user's place. Example: 30 loaded
     * and 35 stored give a delta of 5; at first visible position 12, the banner announces 5
     * stories and the list selects 17, keeping the same story in view.
     */
    final void applyPendingStories(boolean clearPendingOnly) {
        if (!feedManager.isFilterEnabled() && !newsAdapter.isEmpty()
                && !newsAdapter.isCursorClosed()
                && newsAdapter.getFirstContent() != null) {
            // Works only for unfiltered feeds with an open, non-empty cursor that has a first
            // item.
            int loaded = newsAdapter.getCursorCount();
            int remaining =
                    getProvider().countInflatedItems(feedManager.getCategoryFilters().getCacheKey());
            int delta = remaining - loaded;

            if (delta > 0) {
                int currentPosition = listView.getFirstVisiblePosition();
                newsAdapter.swapCursorWithAds(getProvider().queryStream(
                        feedManager.getCategoryFilters().getCacheKey()),
                        delta);

                // Announce the new stories if the user has scrolled past them.
                if (currentPosition > delta
                        && (feedbackView == null || !feedbackView.isNotificationVisible())
                        && !clearPendingOnly
                        && newStoriesView != null) {
                    newStoriesView.addNewStories(delta);
                }

                // With clearPendingOnly the list smooth-scrolls to the top instead of keeping the
                // position, and no banner is shown.
                if (clearPendingOnly) {
                    listView.smoothScrollToPosition(0);
                } else {
                    scrollToPosition(listView, currentPosition + delta);
                }
            }
        }
    }

    private void initNewStoriesNotification(ListView newsFeedView) {
        newStoriesView = (NewStoriesNotificationView) getView().findViewById(
                ViewIds.newStoriesNotificationView);

        if (newStoriesView != null) {
            // The click listener receives the list so that it can scroll it.
            newStoriesView.setListener(new NewStoriesClickListener(this, newsFeedView));
        }
    }

    private void initFeedbackView(ListView newsFeedView) {
        if (DoublePlay.getInstance().isFeedbackEnabled()) {
            feedbackView = (FeedbackNotificationView) getView().findViewById(
                    ViewIds.feedbackView);

            if (feedbackView != null) {
                feedbackView.setListener(new FeedbackPromptCallbacks(this));
            }
        }
    }

    /**
     * Consumes the pending flag once, shows the prompt after 1000 ms, resets the launch count to 0
     * and stores the wall-clock time of this prompt.
     */
    private void maybeShowFeedbackPrompt() {
        if (DoublePlay.getInstance().isFeedbackEnabled() && feedbackPending) {
            feedbackPending = false;
            new Handler().postDelayed(
                    new RefreshCheckRunnable(this),
                    1000);

            PrefsStore.getInstance().putInt("FEEDBACK_APP_LAUNCH_COUNT", 0);
            PrefsStore.getInstance().putLong(
                    "FEEDBACK_LAST_PROMPT_TIME",
                    new Date().getTime());
        }
    }

    private void dismissFeedbackPrompt() {
        if (DoublePlay.getInstance().isFeedbackEnabled() && feedbackView != null) {
            if (feedbackView.isNotificationVisible()) {
                feedbackView.fadeOut();
            }
        }
    }

    /**
     * Arms the prompt only when feedback is enabled, the new-stories banner exists and is hidden,
     * the app was not rated, reminders are allowed and at least 5 launches were counted; a count
     * of 4 arms nothing.
     */
    private void checkFeedbackPrompt() {
        if (DoublePlay.getInstance().isFeedbackEnabled()) {
            if (newStoriesView != null && !newStoriesView.isShowing()) {
                boolean wasRated =
                        PrefsStore.getInstance().getBoolean(
                                "FEEDBACK_APP_WAS_RATED",
                                false);
                boolean doNotRemind =
                        PrefsStore.getInstance().getBoolean(
                                "FEEDBACK_APP_DO_NOT_REMIND",
                                false);
                int launchCount =
                        PrefsStore.getInstance().getInt("FEEDBACK_APP_LAUNCH_COUNT", 0);
                if (!wasRated && !doNotRemind && launchCount >= 5) {
                    initFeedbackView(listView);
                    feedbackPending = true;
                }
            }
        }
    }

    @Override
    public void onBreakingNews(String tag) {
        // Any breaking-news tag only triggers loading more stream content.
        feedManager.loadMore();
    }

    /**
     * Shows the sticky breaking-news view for uuid using the first stored alert, unless that uuid
     * matches the stored last shown id ignoring case, in which case the view is hidden.
     * New-stories updates stay disabled until onNewsAbsent re-enables them.
     */
    @Override
    public void onNewsUpdate(String uuid) {
        if (!DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
            return;
        }

        if (newStoriesView != null) {
            newStoriesView.disableUpdates();
        }

        List<BreakingNewsAlert> items =
                getProvider().queryArticles(uuid);

        if (items != null && !items.isEmpty()) {
            hasBreakingNews = true;

            // A visible feedback prompt fades so that it does not compete with the breaking news.
            if (feedbackView != null) {
                feedbackView.fadeOut();
            }

            String lastShown =
                    PrefsStore.getInstance().getString(
                            "LastBreakingNewId",
                            null);
            if (lastShown != null && lastShown.compareToIgnoreCase(uuid) == 0) {
                // Already shown.
                if (breakingNewsView != null) {
                    breakingNewsView.hide();
                }
            } else {
                String title =
                        items.get(0).getTitle();
                Integer favicon =
                        items.get(0).getColorValue();
                Integer ttl =
                        items.get(0).getRevision();
                String uri =
                        items.get(0).getType();
                // Bind the data to the sticky view and show it.
                if (breakingNewsView != null) {
                    breakingNewsView.bind(getView(), this, uuid, title, favicon, ttl, uri);
                    breakingNewsView.show();
                }
            }
        }
    }

    /**
     * Reverses onNewsUpdate: re-enables new-stories updates, clears the breaking news flag,
     * redraws the rows and hides the sticky view.
     */
    @Override
    public void onNewsAbsent() {
        if (newStoriesView != null) {
            newStoriesView.enableUpdates();
        }

        hasBreakingNews = false;

        newsAdapter.notifyDataSetChanged();
        if (breakingNewsView != null) {
            breakingNewsView.hide();
        }
    }

    /**
     * Registers a listener that applies the theme, applying it immediately if the theme is
     * enabled.
     */
    protected void applyThemeCallback() {
        ChangeListener listener = new ThemeChangeListener(this);

        // When an override is available the theme is applied at once instead of waiting for the
        // first change event.
        if (ThemeManager.getInstance().isOverrideAvailable(getActivity())) {
            listener.onChange();
        }

        // Registered under logTag, which onDestroyView uses to remove it.
        Postcards.addListener(logTag, listener);
    }

    /**
     * Maps the visible position to the cursor position without advertisements.
     *
     * @param position - the adapter position.
     * @return the cursor position, or the given position if the cursor is closed.
     */
    public int mapPosition(int position) {
        // Ads inserted by the adapter shift the row positions, so the adapter maps them back to
        // cursor rows.
        return (newsAdapter != null && !newsAdapter.isCursorClosed()) ? newsAdapter
                .toCursorPosition(position) : position;
    }

    /**
     * Trims the stored boolean flags, then makes the loader query again; onActivityCreated sets
     * newsLoader, so calls before it have no loader.
     */
    final void forceLoadNews() {
        // newsLoader must already be set by initNewsLoader.
        ContentFlagStore.trimBooleanFlags();
        newsLoader.forceLoad();
    }

    /**
     * Stops the refresh spinner.
     */
    protected void stopRefreshing() {
        // Spinner calls do nothing before setupPullToRefresh has set pullToRefreshList.
        if (pullToRefreshList != null) {
            pullToRefreshList.onRefreshComplete();
        }
    }

    /**
     * Starts the refresh spinner.
     */
    protected void startRefreshing() {
        if (pullToRefreshList != null) {
            pullToRefreshList.setRefreshing();
        }
    }

    /**
     * Checks of the refresh spinner is active.
     */
    protected boolean isRefreshing() {
        return pullToRefreshList != null ? pullToRefreshList.isRefreshing()
                : false;
    }

    /**
     * Stale or never refreshed categories load through loadWithDelay, with a 500 ms delay whenever
     * shouldRefreshOnLoad is true; fresh ones only count pending stories on a background task.
     */
    public void loadIfNeeded(boolean autoRefresh, boolean clearAll) {
        if (isRefreshNeeded(autoRefresh)) {
            loadWithDelay(clearAll, shouldRefreshOnLoad());
        } else {
            TaskExecutor.executeTask(new PendingCountTask(this, clearAll), new Void[0]);
        }
    }

    protected void onResumeHook() {
        // Hook for subclasses.
    }

    /**
     * Subclasses returning false make loadIfNeeded refresh at once instead of after the delay.
     */
    protected boolean shouldRefreshOnLoad() {
        return true;
    }

    /**
     * Returns true if refreshing is allowed and the stream wasn't refreshed within the last
     * three minutes.
     */
    public boolean isRefreshNeeded(boolean allowed) {
        // Example with the secondary feature on: last refresh 1,000,000 and now 1,100,000 differ
        // by 100,000, under 180,000, so the category is fresh and the cold start marked stale. A
        // blank key, the feature off, or a stored time after now, as after a reboot, make it
        // stale.
        long now = SystemClock.elapsedRealtime();
        String categoryKey =
                CategoryManager.getInstance().getRefreshKey(feedManager.getCategoryFilters());
        boolean isStale;
        if (StringUtils.isNotBlank(categoryKey)) {
            long lastRefresh = PrefsStore.getInstance().getLong(categoryKey, 0L);
            if (DoublePlay.getInstance().isSecondaryFeatureEnabled()
                    && lastRefresh <= now
                    && now - lastRefresh < 180000L) {
                isStale = false;
                PerformanceUtil.markColdStartStale();
            } else {
                isStale = true;
            }
        } else {
            isStale = true;
        }
        return isStale && allowed;
    }

    /**
     * Writes only for categories known to CategoryRegistry while the secondary feature is on; the
     * value is elapsed realtime, which isRefreshNeeded compares against.
     */
    private void saveLastRefreshTime(long time) {
        if (DoublePlay.getInstance().isSecondaryFeatureEnabled()
                && CategoryRegistry.getInstance(getActivity())
                        .getCategory(feedManager.getCategoryFilters().toString()) != null) {
            String categoryKey =
                    CategoryManager.getInstance().getRefreshKey(feedManager.getCategoryFilters());
            if (StringUtils.isNotBlank(categoryKey)) {
                PrefsStore.getInstance().putLong(categoryKey, time);
            }
        }
    }

    /**
     * Stops the spinner and hides the footer for every error; the connection toast is shown only
     * for forced loads while the activity is alive and not finishing.
     */
    final void handleLoadError(boolean isForced) {
        stopRefreshing();
        footerView.hideAll();
        if (isForced) {
            Activity activity =
                    getActivity();
            if (activity != null && !activity.isFinishing()) {
                ErrorToaster.getInstance().showConnectionError(getActivity());
            }
        }
    }

    /**
     * Example: a failure at 5,000 ms with a 400 ms back-off keeps this true until 5,400 ms.
     */
    final boolean isInflateBackoffActive() {
        return lastInflateFailure != 0
                && SystemClock.elapsedRealtime() - lastInflateFailure < inflateBackoffMs;
    }

    /**
     * Returns true if the list is scrolled to its very top.
     */
    private boolean isListAtTop(int index) {
        // Requires both the first adapter position and the first child's top edge at 0, so a
        // partly scrolled first row does not count as top.
        return index == 0
                && listView != null
                && listView.getChildAt(0) != null
                && listView.getChildAt(0).getTop() == 0;
    }

    /**
     * Executes an animated scroll to the top.
     */
    void scrollToTop(ListView listView) {
        // On the two Ice Cream Sandwich levels the list always jumps to row 2 before scrolling
        // smoothly to the top.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            listView.setSelection(2);
            listView.smoothScrollToPosition(0);
        } else {
            // Jump closer to the top first so the smooth scroll isn't too long.
            if (listView.getFirstVisiblePosition() > 20) {
                listView.setSelection(20);
            }

            listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onScroll(AbsListView parent, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Ignores scroll events while the adapter is empty or its cursor closed, so the stored
        // positions keep their last values.
        if (!newsAdapter.isEmpty() && !newsAdapter.isCursorClosed()) {
            // Store off the visible item.
            this.firstVisibleItem =
                    firstVisibleItem;
            this.visibleItemCount =
                    visibleItemCount;

            // Scrolling down or resting at the very top hides the go-top button, scrolling up
            // shows it, and an unchanged position keeps the previous choice.
            if (lastFirstVisible < firstVisibleItem || isListAtTop(firstVisibleItem)) {
                showGoTop = false;
            } else {
                if (lastFirstVisible > firstVisibleItem)
                    showGoTop = true;
            }

            // The fade animations run only when the wanted state differs from goTopVisible, so
            // repeated scroll events do not restart them.
            if (showGoTop && !goTopVisible && goTopButton != null) {
                goTopButton.setVisibility(View.VISIBLE);
                goTopButton.clearAnimation();
                Animation animation =
                        AnimationUtils.loadAnimation(getActivity(), AnimResources.fadein);
                goTopButton.startAnimation(animation);
                goTopVisible = showGoTop;
            } else if (!showGoTop && goTopVisible && goTopButton != null) {
                goTopButton.clearAnimation();
                Animation animation =
                        AnimationUtils.loadAnimation(getActivity(), AnimResources.fadeout);
                goTopButton.startAnimation(animation);
                animation.setAnimationListener(new FadeOutAnimationListener(this));
                goTopVisible = showGoTop;
            }

            if (adsVisible) {
                int i = firstVisibleItem;
                ListView listView = (ListView) parent;

                // Covers visibleItemCount + 1 positions; getChildAt returns null past the last
                // child, which fails the instanceof check.
                while (i <= firstVisibleItem + visibleItemCount) {
                    View v = listView.getChildAt(i - firstVisibleItem);
                    if (v instanceof AdUnitView) {
                        AdUnitView adUnit = (AdUnitView) v;
                        adUnit.onParentScrolled(listView);
                    }
                    i++;
                }
            }

            // Stored last so that the next onScroll compares against this event's position.
            lastFirstVisible =
                    firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoader loader = ImageLoader.getInstance();
        switch (scrollState) {
            // Idle resumes image loading and new-item tracking; a fling pauses both so rows
            // scrolling past are neither loaded nor counted.
            case SCROLL_STATE_IDLE:
                newsAdapter.setTrackNew(true);
                loader.resume();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                newsAdapter.setTrackNew(false);
                loader.pause();
                break;
        }

        // A touch scroll always stops the spinner, a fling only when a refresh is running.
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState
                || (SCROLL_STATE_FLING == scrollState && isRefreshing())) {
            stopRefreshing();
        }

        // Uses the first visible position stored by onScroll; coming to rest at the top dismisses
        // the new-stories banner.
        if (firstVisibleItem == 0 && scrollState == SCROLL_STATE_IDLE
                && newStoriesView != null) {
            if (newStoriesView.isShowing()) {
                newStoriesView.dismiss();
            }
        }

        if (adsVisible) {
            // Update ads.
            for (int i = firstVisibleItem; i <= firstVisibleItem + visibleItemCount; i++) {
                View v = view.getChildAt(i - firstVisibleItem);
                if (v instanceof AdUnitView) {
                    AdUnitView adUnit = (AdUnitView) v;
                    adUnit.onScrollStateChanged(scrollState);
                }
            }
        }
    }
}
