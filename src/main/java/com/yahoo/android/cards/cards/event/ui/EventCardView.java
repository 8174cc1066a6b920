/*
 * Shows an event card as a pager with one page per event, plus a splash screen that can cover the
 * pager while the card is visible. setCard builds or reuses the pages, wires the footer and close
 * buttons, and chooses the current page; the footer label then follows page changes. The splash
 * runs in steps posted to the view: onCardShown posts a start task after 300 ms, the start task
 * plays a one-shot calendar animation, and a fade-out task follows 3000 ms later. The splash flag
 * and the current page are shared with the package's listener and task classes.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.event.EventCard;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.fetch.CardListener;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.MediaUtil;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EventCardView extends ViewPagerCardView<EventCard, EventView> {
	private static final String TAG = EventCardView.class.getSimpleName();
    /**
     * The overlay above the pages; the splash start task checks that it is on screen before
     * animating.
     */
    View splashScreen;
    ImageView splashImage;
    /**
     * Set once the splash animation starts, so repeated onCardShown calls do not restart it.
     * setupSplash clears it each time the splash is shown again.
     */
    boolean splashAnimationStarted;

    /**
     * Registered with the card manager in onFinishInflate.
     */
    private CardListener cardListener = new EventCardListener(this);
    /**
     * The calendar animations are loaded lazily, once each, and reused for later splashes.
     */
    private Drawable purpleAnimation;
    private Drawable greenAnimation;
    /**
     * One shared instance is set on every page body, so taps on a page do nothing.
     */
    private final OnClickListener noOpClickListener = new NoOpClickListener(this);

    public EventCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EventCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventCardView(Context context) {
        super(context);
    }

    @Override
    protected int getLoadOffscreenLimit() {
        // The pager's offscreen limit comes from an integer resource, not a fixed number.
        return getResources().getInteger(Integers.config_cardEventPagerOffscreenLimit);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These splash views are looked up once here; setupSplash and startSplashAnimation use
        // them without null checks.
        splashImage = (ImageView) findViewById(CardsViewIds.splash_card_imageview);
        splashScreen = findViewById(CardsViewIds.event_card_splash_screen);
        CardManager.getInstance().addListener(cardListener);
    }

    @Override
    public void setCard(EventCard card) {
        super.setCard(card);
        setupFooterListeners();
        setupSplash();
     
        // A card with no events is rejected. Everything below assumes at least one event, so the
        // later size check always passes.
        if (Utils.isEmptyList(card.getEvents())) {
            throw new IllegalStateException("Null or empty event data, Card should not have been a part of the card list");
        }
        
        boolean adapterFound = false;
        //See if adapter is already set, if so try to reuse
        if (this.getAdapter() instanceof CardPagerAdapter) {
            CardPagerAdapter adapter = (CardPagerAdapter) this.getAdapter();
            
            //If page count is different than the card's data, we have to reset the adapter
            if (adapter.getCount() == card.getEvents().size()) {
                adapterFound = true;
                for (int index = 0; index < adapter.getCount(); index++) {
                    EventView eventView = (EventView) (adapter.getView(index));
                    eventView.bindEvent(card.getEvents().get(index), card);
                }
                
                // The current adapter is assigned again after the rebinding, so the pager is set
                // up anew with the rebound pages.
                this.setAdapter(this.getAdapter());
            }
        }
        
        // Otherwise a fresh page is inflated for each event, with its own close listener and the
        // shared no-op listener. The pages go to both the adapter and the page list that
        // loadImages and unloadImages walk.
        if (!adapterFound) {    
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            final List<EventView> eventViews = new ArrayList<EventView>();
            for (Event event : card.getEvents()) {
                EventView eventView = (EventView) layoutInflater.inflate(LayoutIds.event_card_view, this, false);
                setCloseEventListener(eventView);
                eventViews.add(eventView);
                eventView.bindEvent(event, card);
                eventView.setOnClickListener(noOpClickListener);
            }

            setAdapter(new CardPagerAdapter(eventViews, getContext()));
            setPages(eventViews);
        }

        if (card.getEvents().size() > 0) {
            // A visible card always restarts at the first event. Otherwise the previous page index
            // is kept while it is still in range.
            if (isCardVisible() || currentPage >= card.getEvents().size()) {
                currentPage = 0;
            }
            
            // The pager and the footer get the same index, so the label matches the shown event.
            // For example, a hidden card left on page 4 that now has 3 events restarts at page 0.
            setCurrentPage(currentPage);
            setCardFooterText(currentPage);
        }
        cardType = card.getCardType();
    }
    
    @Override
    public void onPageSelected(int position) {
        // Keeps the footer label in step with the page the user lands on.
        super.onPageSelected(position);
        setCardFooterText(position);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        //0 is the idle scroll state
        if (state == 0 && this.pageChangePending) {
            // Logs one swipe per page change once scrolling settles, using the current page's
            // provider. It then clears the pending flag so a later idle state does not log the
            // same change again.
            CardAnalytics.logEventSwipe(card.getIndex(), card.getEvents().get(currentPage).getProvider(), currentPage);
            pageChangePending = false;
        }
    }

    /**
     * Labels the footer link for the event at the given index. Invite events get the invitation
     * text, other events get the tickets text, and events without a URL get empty text. The index
     * must be valid in the event list.
     */
    private void setCardFooterText(int selectedPosition) {
        TextView ticketApplink = (TextView) findViewById(CardsViewIds.card_applink_textview);
        if (ticketApplink != null) {
            Event currentEvent = card.getEvents().get(selectedPosition);
            String ticketUrl = currentEvent.getEventUrl();

            //Set the applink text
            if (!Utils.isEmptyString(ticketUrl)) {
                if ("invite".equals(currentEvent.getType())) {
                    ticketApplink.setText(getResources().getString(CardResourceIds.card_event_view_invitation));                
                } else {
                    ticketApplink.setText(getResources().getString(CardResourceIds.card_event_view_tickets));
                }
            } else {
                ticketApplink.setText("");
            }
        }
    }

    /**
     * The footer layout loses its own click listener, while share and applink get listeners. Those
     * listeners read the current page at tap time, so they stay correct across page changes.
     */
    private void setupFooterListeners() {
        View cardFooterLayout = findViewById(CardsViewIds.card_footer_layout);
        if (cardFooterLayout != null && getCard() != null) {
            cardFooterLayout.setOnClickListener(null);
                    
            final View share = findViewById(CardsViewIds.card_footer_share_layout);
            share.setOnClickListener(new ShareClickListener(this));
            
            final TextView applink = (TextView) findViewById(CardsViewIds.card_applink_textview);
            applink.setOnClickListener(new ApplinkClickListener(this));
        }
    }

    /**
     * Opens the event URL as a deep link through the card manager and logs the website visit;
     * events without a URL are ignored.
     */
    void openEventLink(Event event) {
        if (!Utils.isEmptyString(event.getEventUrl())) {
            CardManager.getInstance().handleDeepLink(getContext(), getCard(), null, Uri.parse(event.getEventUrl()), false);
            CardAnalytics.logEventWebsite(getCard().getIndex(), event.getProvider());
        }
    }

    private void setCloseEventListener(View view) {
        View closeEvent = view.findViewById(CardsViewIds.card_close_button);
        // Each page's close listener keeps that page, which animateSwipe later fades out.
        closeEvent.setOnClickListener(new CloseClickListener(this, view));
    }

    /**
     * Brings the target page to the front and slides it over the closing page over 700 ms, while
     * the closing page fades out over 500 ms. Gravity.LEFT slides in from the closing page's right
     * edge to its left edge; any other direction slides from x 0 to the closing page's x.
     */
    final void animateSwipe(int nextPage, View removeCard, int swipeDirection) {
        CardPagerAdapter adapter = (CardPagerAdapter) this.getAdapter();
        View newPage = adapter.getView(nextPage);
        newPage.setVisibility(View.VISIBLE);
        newPage.bringToFront();
        
        //Swipe forward or backward
        ObjectAnimator swipeX;
        if (Gravity.LEFT == swipeDirection) {
            swipeX = ObjectAnimator.ofFloat(newPage, "x", new float[]{removeCard.getRight(), removeCard.getLeft()});
        } else {
            swipeX = ObjectAnimator.ofFloat(newPage, "x", new float[]{0, removeCard.getX()});
        }
        swipeX.setDuration(700);
        swipeX.setStartDelay(0);
        
        //Translate pages in y axis as well
        ObjectAnimator swipeY = ObjectAnimator.ofFloat(newPage, "y", new float[]{removeCard.getY(), removeCard.getY()});
        // The y animation starts and ends at the closing page's y, which pins the new page to that
        // height for the whole slide.
        swipeY.setDuration(700);
        swipeY.setStartDelay(0);

        //Close animation
        ObjectAnimator hide = ObjectAnimator.ofFloat(removeCard, "alpha", new float[]{1, 0});
        hide.setDuration(500);
        hide.setStartDelay(0);

        // The fade runs outside the set, so only the end of the slide reaches
        // SwipeAnimationListener, which then rebinds the card and selects the page.
        hide.start();
        AnimatorSet swipeAnimationSet = new AnimatorSet();
        swipeAnimationSet.playTogether(swipeX, swipeY);
        swipeAnimationSet.addListener(new SwipeAnimationListener(this, swipeDirection, nextPage));
        swipeAnimationSet.start();
    }
    
    /**
     * Setup the splash screen to be shown before the first card appears
     */
    private void setupSplash() {
        // A hidden card leaves the splash untouched; only a visible card decides whether to hide
        // the splash or prepare it.
        if (!isCardVisible()) {
            return;
        }
        
        if (!getCard().shouldShowSplash()) {
            splashScreen.setVisibility(View.GONE);
        } else {
            // Clearing the flag lets onCardShown run the animation again for this card.
            splashAnimationStarted = false;
            splashScreen.setVisibility(View.VISIBLE);
            splashScreen.setOnClickListener(new EventCardClickListener(this));

            EventCard card = getCard();
            if (card.getEvents().size() > 0) {
                //Set the first card date
                Event firstEvent = card.getEvents().get(0);
                TextView splashTagline = TextView.class.cast(splashScreen.findViewById(CardsViewIds.splash_card_row_1));
                splashTagline.setText(getResources().getString(CardResourceIds.card_event_splash_message));

                // A first event starting today gets the today tag, a green background and 0.45
                // divider alpha. Any other first event is tagged tomorrow, with a purple
                // background and 0.3 alpha.
                if (firstEvent.startsToday()) {
                    TextView splashDate = TextView.class.cast(splashScreen.findViewById(CardsViewIds.splash_card_row_2));
                    splashDate.setText(getResources().getString(CardResourceIds.card_tag_today));
                    splashScreen.setBackgroundColor(getResources().getColor(ColorResources.card_splash_green_background));
                    findViewById(CardsViewIds.splash_card_divider_1).setAlpha(0.45f);
                    findViewById(CardsViewIds.splash_card_divider_2).setAlpha(0.45f);
                } else {
                    TextView splashDate = TextView.class.cast(splashScreen.findViewById(CardsViewIds.splash_card_row_2));
                    splashDate.setText(getResources().getString(CardResourceIds.card_tag_tomorrow));
                    splashScreen.setBackgroundColor(getResources().getColor(ColorResources.card_splash_purple_background));
                    findViewById(CardsViewIds.splash_card_divider_1).setAlpha(0.3f);
                    findViewById(CardsViewIds.splash_card_divider_2).setAlpha(0.3f);
                }
            }
            
            splashScreen.getViewTreeObserver().addOnGlobalLayoutListener(new EventCardLayoutListener(this));
        }
    }

    /**
     * Fade out the splash screen
     */
    final void fadeOutSplash() {        
        AlphaAnimation splashAnimation = new AlphaAnimation(1.0f, 0.0f);  
        splashAnimation.setInterpolator(new AccelerateInterpolator());
        // Fades the splash from full to zero opacity over 500 ms with an accelerating curve; the
        // end of the fade is reported to EventCardAnimationListener.
        splashAnimation.setDuration(500);  
        
        splashAnimation.setAnimationListener(new EventCardAnimationListener(this));
        splashScreen.startAnimation(splashAnimation);
    }
    
    /**
     * Plays the calendar animation on the splash screen, then schedules the fade out
     */
    final void startSplashAnimation() {
        Drawable animationDrawable;
        // The animation follows the first event, matching the colours chosen in setupSplash.
        Event nextEvent = getCard().getEvents().get(0);

        //Load appropriate background
        if (nextEvent.startsToday()) {
            if (this.greenAnimation == null) {
                this.greenAnimation = getResources().getDrawable(DrawableResources.event_calendar_green_animation);
            }
            animationDrawable = this.greenAnimation;
        } else {
            if (this.purpleAnimation == null) {
                this.purpleAnimation = getResources().getDrawable(DrawableResources.event_calendar_purple_animation);
            }
            animationDrawable = this.purpleAnimation;
        }
        
        //Apply new background
        MediaUtil.setBackground(splashImage, null);
        // The old background is cleared before the new drawable is set. The casts below require
        // both drawable resources to be AnimationDrawables, which are played once without looping.
        MediaUtil.setBackground(splashImage,  animationDrawable);
        ((AnimationDrawable) splashImage.getBackground()).setOneShot(true);
        ((AnimationDrawable) splashImage.getBackground()).start();
        // The fade-out is posted 3000 ms after the animation starts, whatever the animation's own
        // length.
        postDelayed(new FadeOutSplashTask(this), 3000);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        
        if (!splashAnimationStarted) {
            // The start task runs 300 ms later and checks the flag again, so several shows inside
            // that window start the animation only once.
            postDelayed(new SplashStartTask(this), 300);
        }
    }

    @Override
    public void loadImages() {
        // Loading and unloading both walk the page list filled in setCard, so every page's logo is
        // handled together.
        for(EventView eventView : this.getPages()) {
            eventView.loadPage();
        }
    }
    
    @Override
    public void unloadImages() {
        for(EventView eventView : this.getPages()) {
            eventView.unloadPage();
        }
    }
}
