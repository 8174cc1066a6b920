/*
 * Shows a local card as a pager with one CategoryPageView per listing group, plus a one-time
 * splash over it. setCard binds the footer and splash, rebinds or rebuilds the pages, then chooses
 * the current page and its title. The splash runs through shared state. bindSplash resets
 * splashShown and installs a layout listener. Once the splash is on screen, showSplash plays the
 * location icon animation and schedules startSplashFade, whose listener hides the splash.
 * splashShown keeps the layout listener, the delayed runnable and a tap from starting the sequence
 * twice.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.local.LocalCard;
import com.yahoo.android.cards.cards.local.listing.ListingGroup;
import com.yahoo.android.cards.fetch.CardListener;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.mobile.client.share.util.MediaUtil;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocalCardView extends ViewPagerCardView<LocalCard, CategoryPageView> {

    /**
     * The splash overlay and its image, looked up in onFinishInflate and also read by the splash
     * helper classes.
     */
    View splashView;
    ImageView splashImage;
    /**
     * Set once the splash animation or fade has started; it is cleared only when bindSplash shows
     * a new splash.
     */
    boolean splashShown;

    /**
     * Loaded once and reused for later splash animations.
     */
    private Drawable locationIcon;

    /**
     * Registered with the card manager in onFinishInflate.
     */
    private CardListener cardListener = new LocalCardListener(this);

    public LocalCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LocalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalCardView(Context context) {
        super(context);
    }

    @Override
    public void setCard(LocalCard card) {
        super.setCard(card);

        bindFooter();
        bindSplash();

        // only know pages once we load listing groups
        if (card.getListingGroups() == null || card.getListingGroups().size() <= 0) {
            // Without listing groups no pages are built, but cardType is still recorded.
            cardType = card.getCardType();
            return;
        }

        // attempt to reuse the cardpageradapter
        // conditions for successful reuse are:
        // current adapter is a cardpageradapter, and
        // current adapter count == new card's listing groups count
        boolean reused = false;
        // Reuse keeps the existing page views and only rebinds them: a card with 3 groups
        // replacing another card with 3 groups rebinds 3 pages instead of inflating new ones.
        if (getAdapter() instanceof CardPagerAdapter) {
            CardPagerAdapter adapter = (CardPagerAdapter) getAdapter();
            if (adapter.getCount() == card.getListingGroups().size()) {
                for(int i = 0; i < adapter.getCount(); i++) {
                    CategoryPageView pageView = (CategoryPageView) adapter.getView(i);
                    pageView.bind(card.getListingGroups().get(i), card);
                }
                setAdapter(getAdapter());

                reused = true;
            }
        }

        // Otherwise one page is inflated per group, in group order, without being attached to this
        // view, and the pages go to a new adapter and to setPages.
        if (!reused) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            List<CategoryPageView> pages = new ArrayList<CategoryPageView>();
            for (ListingGroup listingGroup : card.getListingGroups()) {
                CategoryPageView pageView = (CategoryPageView) inflater.inflate(LayoutIds.local_card_category,
                        this, false);
                pages.add(pageView);
                pageView.bind(listingGroup, card);
            }
            setAdapter(new CardPagerAdapter(pages, getContext()));
            setPages(pages);
        }

        // When a reset is required the pager returns to the first page; otherwise the previously
        // current page is kept.
        if (shouldResetPage()) {
            currentPage = 0;
        }

        setCurrentPage(currentPage);

        setCardPageTitle(currentPage);

        // store the version of the card we last set
        cardType = card.getCardType();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // After the base dismissal, the card itself is dismissed with this view's context.
        getCard().dismiss(getContext());
    }

    @Override
    protected int getLoadOffscreenLimit() {
        return getResources().getInteger(Integers.config_cardLocalPagerOffscreenLimit);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps the title in step with the page the user swipes to.
        setCardPageTitle(position);
    }

    private void setCardPageTitle(int position) {
        // The title also feeds the accessibility description through the header format string.
        String title = getCard().getListingTitle(getResources(), position);
        getTitleTextView().setText(title);
        getTitleTextView().setContentDescription(getResources().getString(CardResourceIds.card_accessibility_header_format, title));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        splashImage = (ImageView) findViewById(CardsViewIds.card_local_splash_image);
        splashView = findViewById(CardsViewIds.local_card_splash_screen);

        CardManager.getInstance().addListener(cardListener);
    }

    private void bindFooter() {
        View footer = findViewById(CardsViewIds.card_footer_layout);
        // Without a card there is nothing to link, so the footer gets no listener.
        if(footer != null && getCard() != null) {
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    @Override
    public void unloadPage() {
        for (CategoryPageView page : getPages()) {
            // Forwarding to each category page lets it release or reload its listing photos.
            page.unloadPage();
        }
    }

    @Override
    public void loadPage() {
        for (CategoryPageView page : getPages()) {
            page.loadPage();
        }
    }

    /**
     * Calculate if we should be showing the splash and bind the appropriate
     * click and layout listeners if we should.
     */
    private void bindSplash() {

        // The splash state is only changed when the page is being reset; otherwise the splash
        // keeps its current visibility.
        if (!shouldResetPage()) {
            return;
        } else if (!getCard().shouldShowSplash()) {
            splashView.setVisibility(View.GONE);
        } else {
            splashShown = false;
            splashView.setVisibility(View.VISIBLE);
            splashView.setOnClickListener(new SplashClickListener(this));

            if(!Utils.isEmptyString(getCard().getCity())) {
                TextView prompt = (TextView) splashView.findViewById(CardsViewIds.local_card_prompt_row_2);
                prompt.setText(getCard().getCity());
                // Measuring with 0,0 (unspecified specs) gives the text's natural width, which is
                // compared with the parent's natural width. If the city would not fit or wraps
                // onto more lines, the smaller text size is used.
                prompt.measure(0,0);
                int textWidth = prompt.getMeasuredWidth();
                View parent = (View)splashView.getParent();
                parent.measure(0, 0);
                int maxWidth = parent.getMeasuredWidth();
                if(textWidth >= maxWidth || prompt.getLineCount() > 1) {
                    prompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.localCardSplashCityTextSizeSmall));
                }
            }

            // show the splash animation once the splash is laid out and visible
            splashView.getViewTreeObserver().addOnGlobalLayoutListener(new SplashLayoutListener(this));
        }
    }

    /**
     * Animate fading out the splash view
     */
    final void startSplashFade() {
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade lasts 500 ms. SplashAnimationListener marks the splash dismissed on the card
        // when the fade starts and hides the splash when it ends.
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new SplashAnimationListener(this));

        splashView.startAnimation(fadeOut);
    }

    /**
     * Play the location icon animation on the splash, then fade the splash out
     */
    final void showSplash() {
        splashView.setBackgroundColor(getResources().getColor(ColorResources.card_local_splash_background));
        if (locationIcon == null) {
            locationIcon = getResources().getDrawable(DrawableResources.location_icon_animation);
        }

        // clear existing drawable from any current animation
        MediaUtil.setBackground(splashImage, null);
        MediaUtil.setBackground(splashImage, locationIcon);
        AnimationDrawable animation = (AnimationDrawable) splashImage.getBackground();

        // One-shot, so the icon animation plays once and stops on its last frame.
        animation.setOneShot(true);
        animation.start();

        // animate dismissing splash when animation is done
        postDelayed(new ShowSplashRunnable(this), 3 * 1000);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();

        // check again shortly whether the splash animation should be shown
        if (!splashShown) {
            postDelayed(new SplashLayoutRunnable(this), 300);
        }
    }
}
