/*
 * Shows a swipeable photo slideshow with a custom action bar strip and a caption overlay of
 * sender, subject, time and snippet text. onCreate reads the photos, start position, click handler
 * and cookies from the launching intent, then binds views, builds the show and hide overlay tasks
 * and wires the pager, in that order, scheduling the hide task 3000 ms after setup. Each page
 * selection refills the title and overlay text from that index, uses the neighbour fragment cached
 * at the previous selection to decide on the loading spinner, and caches the new neighbours. The
 * download menu item sends a local broadcast for the photo on screen.
 */
package com.yahoo.android.slideshow.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.SlideshowPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.slideshow.DrawableIds;
import com.yahoo.android.slideshow.LayoutIds;
import com.yahoo.android.slideshow.MenuIds;
import com.yahoo.android.slideshow.StyleIds;
import com.yahoo.android.slideshow.ViewIds;
import com.yahoo.android.slideshow.fragment.SlideshowFragment;
import com.yahoo.android.slideshow.model.OverlayPhotoElement;
import com.yahoo.android.slideshow.pager.SlideshowPager;
import com.yahoo.android.slideshow.util.DimensionUtils;
import com.yahoo.android.slideshow.util.FontFace;
import com.yahoo.android.slideshow.util.TypefaceLoader;
import com.yahoo.android.slideshow.view.CaptionContainer;
import com.yahoo.android.slideshow.view.TouchImageView;
import com.yahoo.mobile.client.share.util.Utils;

public class ActionBarOverlaySlideshowActivity extends SlideshowActivity {

    /**
     * Built with the activity, so the overlay tasks it runs are queued on the thread that created
     * the activity.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds from pager setup to the first run of hideOverlayTask.
     */
    final int autoHideDelay = 3000;

    private ImageView overflowButton;
    /**
     * Read from the extras; when non-empty, bindViews puts a click listener on the overlay
     * container.
     */
    private String clickHandler;

    private Runnable hideOverlayTask;
    private Runnable showOverlayTask;
    private ImageView actionBarIcon;

    RelativeLayout actionBarLayout;
    private TextView titleView;
    private TextView senderView;
    private TextView subjectView;
    private TextView timeView;
    private TextView snippetView;

    /**
     * Filled from the intent extras and indexed by page position; the pager adapter receives this
     * same array.
     */
    protected OverlayPhotoElement[] photos;

    private ImageView loadingView;

    /**
     * Fragments cached on either side of the current page by onPageSelected and checked at the
     * next selection to decide whether the spinner is needed.
     */
    private SlideshowFragment previousFragment;
    private SlideshowFragment nextFragment;

    /**
     * Page at the previous selection; -1 until the first selection, which always shows the
     * spinner.
     */
    private int lastPosition = -1;

    Context appContext;

    /**
     * Handed to the pager adapter through setCookies.
     */
    private String[] cookies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so it runs ahead of
        // super.onCreate and setContentView; below API 16 the title is just blanked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle("");
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.actionbar_overlay_slide_show);
        // The platform action bar exists only from API 11, and is hidden because the layout brings
        // its own bar container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().hide();
        }
        appContext = getApplicationContext();
        // Extras must be read before bindViews, which checks clickHandler, and before setupPager,
        // which hands photos to the adapter.
        loadIntentExtras();
        bindViews();
        createTasks();
        setupPager();
    }

    @Override
    protected void loadIntentExtras() {
        // With no extras nothing changes: photos stays null and startPosition keeps its earlier
        // value; a missing position key reads as 0.
        Bundle extras = getIntent().getExtras();
        if (!Utils.isEmptyBundle(extras)) {
            Parcelable[] downloadables = extras.getParcelableArray("key_slideshow_photos");
            if (!Utils.isEmptyArray(downloadables)) {
                photos = new OverlayPhotoElement[downloadables.length];
                for (int i = 0; i < downloadables.length; i++) {
                    // Each entry must be an OverlayPhotoElement, since any other Parcelable makes
                    // this cast throw ClassCastException.
                    photos[i] = (OverlayPhotoElement)downloadables[i];
                }
            }
            clickHandler = extras.getString("key_slideshow_click_handler");
            startPosition = extras.getInt("key_slideshow_position");
            cookies = extras.getStringArray("key_slideshow_cookies");
        }
    }

    private void bindViews() {
        // The layout must contain the pager, caption container and action bar container, because
        // both containers are dereferenced with no null check; the views inside them may be null
        // and are checked before use.
        pager = (SlideshowPager) findViewById(ViewIds.vpSlideshow);
        captionContainer = (CaptionContainer) findViewById(ViewIds.rlCustomCaptionContainer);
        senderView = (TextView) captionContainer.findViewById(ViewIds.overlaySender);
        subjectView = (TextView) captionContainer.findViewById(ViewIds.overlaySubject);
        timeView = (TextView) captionContainer.findViewById(ViewIds.overlayTime);
        snippetView = (TextView) captionContainer.findViewById(ViewIds.overlaySnippet);

        actionBarLayout = (RelativeLayout) findViewById(ViewIds.actionBarContainer);
        titleView = (TextView) actionBarLayout.findViewById(ViewIds.actionBarPhotoName);
        actionBarIcon = (ImageView) actionBarLayout.findViewById(ViewIds.appAffordance);
        if (actionBarIcon != null) {
            actionBarIcon.setImageResource(DrawableIds.ic_menu_back_white);
            // 0xFFFFFFFF is opaque white, so the icon is tinted white whatever colors its drawable
            // has.
            actionBarIcon.setColorFilter(0xFFFFFFFF);
        }

        // One listener instance is shared by the title icon hit target and the title text.
        FinishOnClickListener finishListener = new FinishOnClickListener(this);
        RelativeLayout titleIconHitTarget = (RelativeLayout) findViewById(ViewIds.titleIconHitTarget);
        if (titleIconHitTarget != null) {
            titleIconHitTarget.setOnClickListener(finishListener);
        }

        if (titleView != null) {
            titleView.setOnClickListener(finishListener);
        }

        // Only a non-empty click handler puts a listener on the overlay container; otherwise none
        // is set on it here.
        if (!Utils.isEmptyString(clickHandler)) {
            findViewById(ViewIds.overlayContainer).setOnClickListener(new NoOpClickListener(this));
        }

        initialized = true;

        loadingView = (ImageView) findViewById(ViewIds.loading_animation);
        overflowButton = (ImageView) findViewById(ViewIds.overflowMenu);
        if (overflowButton != null) {
            overflowButton.setColorFilter(0xFFFFFFFF);
            overflowButton.setOnClickListener(new MenuClickListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.photo_download_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuItem(item.getItemId());
    }

    @Override
    protected void setupPager() {
        // The adapter is built and given its cookies even when the pager is missing, and always
        // before it is attached.
        pagerAdapter = new SlideshowPagerAdapter(getSupportFragmentManager(), photos);
        pagerAdapter.setCookies(cookies);
        if (pager != null) {
            // Keeps two pages on each side of the current one in memory.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(this);

            pager.setCurrentItem(startPosition);
            pager.setPageMargin(DimensionUtils.dpToPx(getBaseContext(), 32));

            // Item 0 is the pager's initial item, so moving to it reports no selection; calling
            // onPageSelected here fills the first page's title and overlay, while other start
            // positions are reported through the listener set above.
            if (startPosition == 0) {
                onPageSelected(0);
            }

            gestureListener = new OverlayGestureListener(this);
            gestureDetector = new GestureDetector(this, gestureListener);
            pager.setGestureDetector(gestureDetector);

            // The first auto-hide runs 3000 ms after setup; hideOverlayTask must already exist,
            // which is why createTasks runs before setupPager.
            handler.postDelayed(hideOverlayTask, autoHideDelay);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the page keeps handleMenuItem pointed at the photo now on screen.
        startPosition = position;

        if (titleView != null) {
            titleView.setText(photos[position].getTitle());
        }

        if(senderView != null){
            senderView.setText(photos[position].getSender());
            TypefaceLoader.apply(this, senderView, FontFace.ROBOTO_REGULAR);
            senderView.setMaxLines(1);
        }
        if(subjectView != null){
            subjectView.setText(photos[position].getSubject());
            TypefaceLoader.apply(this, subjectView, FontFace.ROBOTO_REGULAR);
        }
        if(timeView != null){
            timeView.setText(photos[position].getTime());
            timeView.setTextColor(Color.GRAY);
        }
        if(snippetView != null){
            snippetView.setText(photos[position].getSnippet());
            snippetView.setTextColor(Color.GRAY);
        }

        // Example: moving from page 2 to 3 checks nextFragment, cached as page 3 while page 2 was
        // selected; if its image view already has a drawable the spinner is hidden, otherwise
        // shown. Moving back from 3 to 2 checks previousFragment the same way.
        if (lastPosition != -1 && lastPosition != position) {
            if (lastPosition < position) { // next fragment
                if (nextFragment != null && nextFragment.getImageView() != null && nextFragment.getImageView().getDrawable() != null) {
                    setLoadingVisibility(View.GONE);
                } else {
                    setLoadingVisibility(View.VISIBLE);
                }
            } else if (lastPosition > position) { // previous fragment
                if (previousFragment != null && previousFragment.getImageView() != null && previousFragment.getImageView().getDrawable() != null) {
                    setLoadingVisibility(View.GONE);
                } else {
                    setLoadingVisibility(View.VISIBLE);
                }
            }
        } else {
            // The first selection, or a repeat of the same page, shows the spinner.
            if (loadingView != null) {
                setLoadingVisibility(View.VISIBLE);
            }
        }

        // Neighbours follow the pager's current item: at index 0 there is no previous page, and
        // with 5 pages at index 4 there is no next page, so the matching field keeps its earlier
        // value.
        int index = pager.getCurrentItem();
        if (index > 0) {
            // The adapter's instantiateItem supplies the fragment at that index; its image view is
            // reset only if it has been created.
            previousFragment = (SlideshowFragment) pagerAdapter.instantiateItem(pager, index - 1);
            TouchImageView view = previousFragment.getImageView();
            if (view != null) {
                view.reset();
            }
        }
        if (index < pagerAdapter.getCount() - 1) {
            nextFragment = (SlideshowFragment) pagerAdapter.instantiateItem(pager, index + 1);
            TouchImageView view = nextFragment.getImageView();
            if (view != null) {
                view.reset();
            }
        }

        lastPosition = position;
    }

    // Hides the overlay when it is fully shown, shows it when it is fully hidden
    protected void toggleOverlay() {
        // If the two views differ in state, or either is INVISIBLE, neither task is posted; both
        // tasks run later through the handler, not inline.
        if (captionContainer.getVisibility() == View.VISIBLE && actionBarLayout.getVisibility() == View.VISIBLE) {
            handler.post(hideOverlayTask);
        } else if (captionContainer.getVisibility() == View.GONE && actionBarLayout.getVisibility() == View.GONE) {
            handler.post(showOverlayTask);
        }
    }

    private void createTasks() {
        // Must run before setupPager, which posts hideOverlayTask.
        hideOverlayTask = new HideOverlayRunnable(this);
        showOverlayTask = new ShowOverlayRunnable(this);
    }

    /**
     * Does nothing while loadingView is null, including before bindViews has looked it up.
     */
    public void setLoadingVisibility(int visibility) {
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    @SuppressLint("InlinedApi")
    public void showMenu(View v) {
        // The SlideShowPopupMenu style wrapper themes the popup, which inflates the same menu
        // resource as the options menu, so both offer the same items.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, StyleIds.SlideShowPopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, v);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.getMenuInflater().inflate(MenuIds.photo_download_share, popupMenu.getMenu());
        popupMenu.show();
    }

    final boolean handleMenuItem(int id) {
        boolean handled = true;
        // Only the download item is handled; every other id returns false, so
        // onOptionsItemSelected leaves it to default handling.
        if (id == ViewIds.photoDownload) {
            Intent intent = new Intent();
            // LocalBroadcastManager delivers only to receivers registered in this process for this
            // action; the photo sent is the one at startPosition, which onPageSelected keeps
            // current.
            intent.setAction("com.yahoo.android.slideshow.activity.DOWNLOAD");
            intent.putExtra("downloadUrl", photos[startPosition].getUrl());
            intent.putExtra("photoTitle", photos[startPosition].getTitle());
            intent.putExtra("showToast", true);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        } else {
            handled = false;
        }
        return handled;
    }
}
