/*
 * Runs one category's news stream with a big top card in a transparent list header that
 * parallaxes, fades and snaps as the list scrolls. addHeaderViewIfMissing inflates and sizes the
 * header and builds the CardLoader around the card; onResume posts StreamResumeRunnable, which
 * picks card loading, a SAVED reload or the content loader, and loaded cards arrive through
 * updateCard. Scroll callbacks drive translation, gradient alpha, dark mode on BigTopCardManager
 * and the snap runnables, which share suppressScroll to skip the callback their own smooth scroll
 * triggers. After the first refresh in the process, refreshStream is delayed 500 ms and cancelled
 * on pause.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.yahoo.android.cards.model.Card;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.experiment.ExperimentManager;
import com.yahoo.doubleplay.fragment.DoublePlayFragment;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.client.android.homerun.activity.HomerunContentFragmentActivity;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.homerun.d.CardLoader;
import com.yahoo.mobile.client.android.homerun.e.ContentListCard;
import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.PerformanceUtil;
import com.yahoo.mobile.common.views.BigTopCard;
import com.yahoo.mobile.common.views.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

public class StreamContentFragment extends DoublePlayFragment {
    /**
     * Created in initBreakingNewsHandler; registerEventBus and unregisterEventBus pass this same
     * object, so it must exist before registration.
     */
    private StreamEventSubscriber eventSubscriber;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContentLoader();
    }

    /**
     * Cached from the latest onScroll call and read by the scroll-state, open and snap logic,
     * which get no positions of their own.
     */
    private int firstVisibleItem;
    private int visibleCount;

    /**
     * At full scroll stripAlpha reaches this 230, and the gradient gets 230 plus
     * headerAlphaOffset, i.e. 240.
     */
    private static float maxHeaderAlpha = 230; // 0 to 255
    private static int headerAlphaOffset = 10;
    private Handler mainHandler;
    /**
     * Static, so it is shared by every instance: only the first refreshStream call in the process
     * runs at once, and all later ones are delayed.
     */
    private static boolean initialSetup = true;
    /**
     * Delayed refresh posted on mainHandler by refreshStream; onPause removes it while
     * deferredLoadPending is still true.
     */
    private Runnable pendingScroll;
    boolean deferredLoadPending = false;
    private BigTopCard bigTopCard;
    private FrameLayout bigTopContainer;
    public View transparentHeader;
    /**
     * Static and recomputed in addHeaderViewIfMissing as header height minus strip height, e.g.
     * 600 - 150 = 450 pixels of scroll over which the header fades.
     */
    private static int maxScrollOffset;
    int headerHeight;
    int stripHeight;
    public View gradientView;
    /**
     * List child index whose top is compared with stripHeight and headerHeight for snapping and
     * dark mode, and the position selected in dark mode.
     */
    private static int headerChildIndex = 1;
    private Loader<ContentListCard> contentLoader = null;
    CardLoader streamController;
    /**
     * Set after a programmatic scroll so the next scroll-state change consumes it instead of
     * snapping again; while set it also blocks scrollHeaderOpen and snapHeader.
     */
    boolean suppressScroll = false;
    /**
     * True when a card arrived while the page was hidden; setUserVisibleHint pushes the strip
     * image once the page becomes visible.
     */
    private boolean pendingImageUpdate;

    /**
     * The category travels in the argument bundle from buildArguments, while the handler is set on
     * the instance directly.
     */
    public static StreamContentFragment newInstance(String streamCategory, Handler handler) {
        Bundle bundle = buildArguments(streamCategory);
        StreamContentFragment fragment = new StreamContentFragment();
        fragment.setArguments(bundle);
        fragment.setHandler(handler);
        return fragment;
    }

    /**
     * Reads isVisibleToUser after super has updated it: hiding the page stops the card, and
     * showing it flushes a strip image update that updateCard deferred.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!this.isVisibleToUser) {
            stopBigTopCard();
        }

        if (this.isVisibleToUser && pendingImageUpdate) {
            showCardStrip();
            pendingImageUpdate = false;
        }
    }
    
    @Override
    protected boolean shouldRefreshOnLoad() {
        return false;
    }

    @Override
    public void onRefreshIdle() {
        // streamController is built in addHeaderViewIfMissing, so this relies on the header having
        // been added first.
        streamController.load();
    }

    @Override
    public void onRefreshComplete() {
        // The card stays hidden and empty until the next loaded card reaches updateCard, which
        // shows it again.
        if (bigTopCard != null) {
            bigTopCard.hide();
            bigTopCard.clearContent();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Created lazily here or in refreshStream, whichever runs first; both post to the main
        // looper.
        if(mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // Posting defers the resume loading to a later main-loop message instead of running it
        // inside onResume.
        mainHandler.post(new StreamResumeRunnable(this));
    }

    private void showCardStrip() {
        if (bigTopCard != null) {
            BigTopCardManager.getInstance()
                    .showStrip(bigTopCard.getImageUri(), bigTopCard.getImageDrawable(), ImageCrossfader.shortDuration);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBigTopCard();

        // Cancels the 500 ms delayed refresh only while it is still pending, so a paused page does
        // not refresh later.
        if  (deferredLoadPending && pendingScroll != null){
            mainHandler.removeCallbacks(pendingScroll);
            pendingScroll = null;
            deferredLoadPending = false;
        }

        bigTopCard.logClick();
    }

    /**
     * Ensures applyDarkModeScroll runs only on the first feed idle of this instance, restoring the
     * list to the shared dark-mode state.
     */
    boolean selectionApplied = false;

    @Override
    public void onFeedIdle() {
        if(!selectionApplied) {
            applyDarkModeScroll();
            selectionApplied = true;
        }
    }

    /**
     * Logs a view, fills and shows the card; the short strip image crossfade and the card start
     * happen at once only on the visible page.
     */
    void updateCard(final Card card) {
        bigTopCard.logView();
        bigTopCard.onCardUpdated(card);
        bigTopCard.show();

        //While the fragment is not visible, defer the strip image update until it becomes visible
        if (isVisibleToUser) {
            BigTopCardManager.getInstance()
                    .showStrip(bigTopCard.getImageUri(), bigTopCard.getImageDrawable(), ImageCrossfader.shortDuration);
            startBigTopCard();
        } else {
            pendingImageUpdate = true;
        }
    }

    @Override
    public void addHeaderViewIfMissing() {
        // Order matters. inflateHeaderView must inflate the header and set bigTopContainer and
        // gradientView before they are sized. The card must also exist before CardLoader is built
        // with it.
        final StreamContentFragment me = this;

        inflateHeaderView();

        headerHeight = ScreenMetrics.getHeaderHeight();

        stripHeight = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.pager_strip_height);

        maxScrollOffset = headerHeight - Math.round(getResources().getDimension(R.dimen.pager_strip_height));
        FrameLayout.LayoutParams headerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        bigTopContainer.setLayoutParams(headerLayoutParams);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;

        //add card
        if (bigTopCard == null) {
            bigTopCard = BigTopCardManager.createCard(feedManager.getCategoryFilters(), me.getActivity());
            bigTopCard.hide();
        }
        // The card survives header re-inflation, so it is detached from any old container first;
        // Android throws if a view that has a parent is added again.
        if (bigTopCard.getParent() != null) {
            ((ViewGroup) bigTopCard.getParent()).removeView(bigTopCard);
        }
        bigTopContainer.addView(bigTopCard, lp);

        // Added as non-selectable, so the header row does not act as a selectable list item.
        listView.addHeaderView(transparentHeader, null, false);

        applyGradientColors();

        ((PullToRefreshListView.InternalListView) listView).setBackgroundScrollValues(headerHeight);

        // Rebuilt on every call so the loader always wraps the current card and filters.
        streamController = new CardLoader(getActivity(), feedManager.getCategoryFilters(), bigTopCard);
    }

    private void inflateHeaderView() {
        transparentHeader = LayoutInflater.from(getActivity())
                .inflate(R.layout.transparent_header_view, null, false);

        bigTopContainer = (FrameLayout) transparentHeader.findViewById(R.id.bigTopContainer);
        FrameLayout headerContainer = (FrameLayout) transparentHeader.findViewById(R.id.headerViewContainer);
        gradientView = transparentHeader.findViewById(R.id.vGradient);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.visibleCount = visibleItemCount;
        this.firstVisibleItem = firstVisibleItem;
        if(view.getChildCount() > 0 && view.getChildAt(0) != null && isVisibleToUser) {
            // Parallax: the scrolled distance is halved, rounded, doubled and reduced by 1; e.g. a
            // child top of -101 gives round(50.5) * 2 - 1 = 101.
            bigTopContainer.setTranslationY(Math.round((-view.getChildAt(0).getTop())*0.5)*2 - 1);
            gradientView.setTranslationY(Math.round((-view.getChildAt(0).getTop()) * 0.5) * 2 - 1);

            int itemTop = Math.abs(view.getChildAt(0).getTop());
            // Within the first item the alpha follows the scroll distance up to maxScrollOffset;
            // past the first item it is held at the maximum. A first item scrolled beyond
            // maxScrollOffset leaves the alpha as it was.
            if(itemTop <= maxScrollOffset
                    && firstVisibleItem == 0) {
               updateHeaderAlpha(itemTop);
            } else if(firstVisibleItem > 0) {
               updateHeaderAlpha(maxScrollOffset);
            }

            // Only leaving dark mode happens while scrolling; entering it waits for the idle state
            // in onScrollStateChanged.
            if(firstVisibleItem == 0
                    && view.getChildAt(headerChildIndex) != null
                    && view.getChildAt(headerChildIndex).getTop() > stripHeight) {
                BigTopCardManager.getInstance().setDarkMode(false);
            }
        }
    }

    /**
     * Stored only when a snap is considered, so snapHeader sees the state from the last such call.
     */
    private int scrollState;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

        // A flag set by a programmatic scroll is consumed here instead of snapping again; leaving
        // the first item also clears it.
        if(firstVisibleItem == 0 && !suppressScroll) {
            this.scrollState = scrollState;
            snapHeader();
        } else {
            suppressScroll = false;
        }

        // At idle, dark mode is on when the row at headerChildIndex is at or above the strip, or
        // the list has scrolled past the first item, and off otherwise.
        if(isVisibleToUser && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view != null
                && view.getChildAt(headerChildIndex) != null) {
            //if at or into card, enter dark mode
            if((firstVisibleItem == 0 && view.getChildAt(headerChildIndex).getTop() <= stripHeight)
                    || firstVisibleItem > 0) {
                BigTopCardManager.getInstance().setDarkMode(true);
            } else if (firstVisibleItem == 0 && view.getChildAt(headerChildIndex).getTop() > stripHeight) {
                BigTopCardManager.getInstance().setDarkMode(false);
            }
        }
    }

    /**
     * Restores the list to the manager's current dark mode: dark places the row at the strip and
     * pushes the header down by its height, light scrolls to the top. suppressScroll keeps the
     * following state change from snapping.
     */
    public void applyDarkModeScroll() {
        if(listView != null && listView.getCount() > 0) {
            // Check if we should be in dark mode or not.
            if (BigTopCardManager.getInstance().isDarkMode()) {
                listView.setSelectionFromTop(headerChildIndex, stripHeight);
                if (bigTopContainer != null) {
                    bigTopContainer.setTranslationY(headerHeight);
                }

                if (gradientView != null) {
                    gradientView.setBackgroundColor(Color.TRANSPARENT);
                    gradientView.setTranslationY(headerHeight);
                }
                suppressScroll = true;
            } else {
                listView.setSelection(0);

                if (gradientView != null) {
                    gradientView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Opens the header when the row below it rests between the strip and full height, e.g. top 400
     * under a 600 header posts a scroll by -200 after 5 ms.
     */
    public void scrollHeaderOpen() {
        // If we're not on the first item then don't scroll.
        if(firstVisibleItem != 0 || visibleCount <= 0) {
            return;
        }

        if(listView != null & listView.getCount() > 0) {
            View headerView = listView.getChildAt(headerChildIndex);
            if(headerView != null) {
                int top = headerView.getTop();
                if (top > stripHeight && top < headerHeight && !suppressScroll) {
                    listView.postDelayed(new StreamTopScrollRunnable(this, top), 5);
                    suppressScroll = true;
                }
            }
        }
    }

    /**
     * Snaps to the nearer end at idle: with strip 150 and header 600 the midpoint is 375, so top
     * 300 collapses to the strip by scrolling 150 and top 450 opens fully by scrolling -150.
     */
    public void snapHeader() {
        if(visibleCount <= 0 || scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }

        if(listView != null & listView.getCount() > 0) {
            View secondItem = listView.getChildAt(headerChildIndex);
            if(secondItem != null) {
                int top = secondItem.getTop();
                if (top > stripHeight && top < headerHeight && !suppressScroll) {
                    if (top < (stripHeight + (headerHeight-stripHeight)/2)) {
                        listView.postDelayed(new StreamSecondItemScrollRunnable(this), 10);
                    } else {
                        listView.postDelayed(new StreamTopScrollDelayedRunnable(this, top), 10);
                    }
                }
            }
        }
    }

    public void stopBigTopCard() {
        BigTopCardManager.getInstance().stopCard(bigTopCard);
    }

    public void startBigTopCard() {
        BigTopCardManager.getInstance().startCard(bigTopCard);
    }

    public String getBigTopImageUri() {
        return bigTopCard != null ? bigTopCard.getImageUri() : null;
    }

    public Drawable getBigTopImageDrawable() {
        return (bigTopCard != null && feedManager != null && feedManager.getCategoryFilters() != null) ? bigTopCard.getImageDrawable() : null;
    }

    /**
     * Example: with maxScrollOffset 450, offset 225 gives stripAlpha round(0.5 * 230) = 115 and
     * headerAlpha 125; offset 0 keeps both at 0.
     */
    private void updateHeaderAlpha(int offset) {
        // Fade the gradient in as the header scrolls away; the gradient gets an extra offset
        if(gradientView != null) {
            int stripAlpha = Math.round((offset/ (float) (maxScrollOffset)) * maxHeaderAlpha);
            int headerAlpha = 0;
            if(stripAlpha != 0) {
                headerAlpha = headerAlphaOffset + stripAlpha;
            }

            if(stripAlpha > 255) {
                stripAlpha = 255;
            }
            if(headerAlpha >255) {
                headerAlpha = 255;
            }

            // Multiplying by 16777216 (1 << 24) puts headerAlpha in the top byte of an ARGB int,
            // giving black at that alpha.
            gradientView.setBackgroundColor(headerAlpha*16777216);
            BigTopCardManager.getInstance().setAlpha(stripAlpha);
        }
    }

    @Override
    public void handleItemAction(int position, String id, String categoryName, String sourceName) {
        // Opens the article screen at the tapped position with the category and filters; with a
        // parent fragment, that fragment starts it for request 1000 so the result reaches it.
        // Without filters the tap is only reported as a silent exception.
        if(feedManager.getCategoryFilters() != null) {
            Intent intent = new Intent(getActivity(), HomerunContentFragmentActivity.class);
            intent.putExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", position);
            intent.putExtra("intent_key_launched_from", 0);
            intent.putExtra("CATEGORY", categoryName);
            intent.putExtra("com.yahoo.doubleplay.activity.EXTRA_KEY_STREAM_CATEGORY_FILTER", feedManager.getCategoryFilters());
            intent.putExtra("STREAM_CATEGORY", sourceName);
            intent.putExtra("key_uuid", id);
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(intent, 1000);
            } else {
                this.startActivityForResult(intent, 1000);
            }
            getActivity().overridePendingTransition(R.anim.scale_small_to_full, R.anim.slide_left_out);
        } else {
            CrashManager.handleSilentExceptionGlobal(new ApiException("Current category is null while launch HomerunContentFragmentActivity from stream"));
        }
    }

    private void initContentLoader() {
        LoaderManager.LoaderCallbacks<ContentListCard> callbacks = new StreamLoaderCallbacks(StreamContentFragment.this);

        // The loader id is the hash of the category's featured key, so each category has its own
        // loader in the activity, apart from the stream's cursor loader (the hash of the filter
        // string, which is the key itself for SAVED). A reset loader is restarted; otherwise an
        // existing one is reused.
        int id = feedManager.getCategoryFilters().getFeaturedKey().hashCode();
        Loader<ContentListCard> loader =  getActivity().getSupportLoaderManager().getLoader(id);
        if (loader != null && loader.isReset()) {
            contentLoader =  getActivity().getSupportLoaderManager().restartLoader(id, getArguments(), callbacks);
        } else {
            contentLoader = getActivity().getSupportLoaderManager().initLoader(id, getArguments(), callbacks);
        }
    }

    /**
     * Does nothing until initContentLoader has created the loader.
     */
    final void forceContentLoad() {
        if(contentLoader != null) {
            contentLoader.forceLoad();
        }
    }

    private void applyGradientColors() {
        // Apply the gradient colors of the current section.
        Context context = getActivity();
        // The section is looked up by the filters' string form; an unknown section is reported
        // silently and leaves the gradient colors unchanged.
        String sectionId = feedManager.getCategoryFilters().toString();

        ArticleMetadata section = CategoryRegistry.getInstance(context).getCategory(sectionId);

        if (section != null) {
            BigTopCardManager.getInstance().setGradientColors(section, getResources());
        } else {
            CrashManager.handleSilentExceptionGlobal(new ApiException("NPE happened when getting section for " + sectionId, new NullPointerException()));
        }
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    protected void initBreakingNewsHandler() {
        eventSubscriber = new StreamEventSubscriber(this);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(eventSubscriber);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(eventSubscriber);
    }

    @Override
    protected void onResumeHook() {
        if(!PerformanceUtil.isFreshLogged()) { /* Only log the first fresh. */
            // Start the fresh refresh here
            PerformanceUtil.markColdStartFresh();
            // Register a callback that logs the cold start fresh.
            ExperimentManager.getInstance().dispatch(new StreamRefreshCallback(this));
    }

}

/**
 * The first call in the process refreshes at once; later calls post a StreamDeferredLoadRunnable
 * 500 ms out, which calls refreshStreamImmediately and clears deferredLoadPending.
 */
@Override
public void refreshStream(boolean autoScroll) {
        if(initialSetup) {
        super.refreshStream(autoScroll);
        initialSetup = false;
        } else {
        pendingScroll = new StreamDeferredLoadRunnable(this, autoScroll);
        if(mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(pendingScroll, 500);
        deferredLoadPending = true;
        }
        }

    /**
     * Marks the stream's content as unread, so that the next load fetches it again instead of
     * showing the stored rows.
     */
    public void clearItems() {
        feedManager.loadMore();
    }

    /**
     * Loads the stream again after its filters or their locale changed.
     */
    public void onFilterChanged() {
        loadIfNeeded(true, true);
    }

    // Runs the base refresh, bypassing the deferral above
    void refreshStreamImmediately(boolean autoScroll) {
        super.refreshStream(autoScroll);
    }

}
