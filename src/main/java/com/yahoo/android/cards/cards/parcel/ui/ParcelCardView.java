/*
 * Shows a ParcelCard as a swipeable set of pages, one ParcelView per parcel, plus a splash overlay
 * that announces the parcels with the first parcel's status. setCard rebuilds the pages and the
 * adapter and refreshes the splash. onCardShown later schedules the task that shows the splash,
 * and playSplashAnimation and fadeOutSplash run the animation and hide the overlay through helper
 * listeners that share this view's fields. animateDismiss slides a chosen page over a dismissed
 * one while fading the dismissed one out. Swipes, tracking link taps and the splash prompt are
 * reported through CardAnalytics.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.StringIds;
import com.yahoo.android.cards.cards.parcel.ParcelCard;
import com.yahoo.android.cards.cards.parcel.model.OrderStatus;
import com.yahoo.android.cards.cards.parcel.model.Parcel;
import com.yahoo.android.cards.fetch.CardListener;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.MediaUtil;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;

/**
 * Parcel card view.
 */
public class ParcelCardView extends ViewPagerCardView<ParcelCard, ParcelView> {

    private static final String TAG = ParcelCardView.class.getSimpleName();

    View splashView;
    View splashViewImage;
    /**
     * Reset to false whenever updateSplash prepares an unsplashed card; onCardShown schedules the
     * splash task only while it is false.
     */
    boolean splashShown;
    /**
     * Loaded lazily on the first playSplashAnimation and reused afterwards.
     */
    private Drawable frameDrawable;
    private CardListener listener = new ParcelCardHelper(this);

    public ParcelCardView(Context context) {
        super(context);
    }

    public ParcelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParcelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CardManager.getInstance().addListener(listener);
        // The splash views are looked up once here; updateSplash, playSplashAnimation and
        // fadeOutSplash all rely on them being set.
        splashView = findViewById(CardsViewIds.card_splash_view);
        splashViewImage = findViewById(CardsViewIds.splash_view_image);
    }

    @Override
    public void setCard(ParcelCard card) {
        // Runs before updateSplash, which reads the parcels through card and getCard().
        super.setCard(card);
        updateSplash();
        if (card.getParcels() != null) {
            findViewById(CardsViewIds.card_applink_textview).setOnClickListener(new ParcelCardItemClickListener(this));

            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Create list of pages
            ArrayList<ParcelView> list = new ArrayList<ParcelView>();

            for (Parcel p : card.getParcels()) {
                // Inflated with attachToRoot false, so the page is not added to this view here.
                ParcelView v = (ParcelView) inflater.inflate(LayoutIds.parcel_card_view, this, false);
                v.setParcel(p);
                setCloseListener(v);
                list.add(v);
            }

            // Create adapter and set it to view pager
            CardPagerAdapter adapter = new CardPagerAdapter(list, getContext());
            setAdapter(adapter);
            setPages(list);
            if (card.getParcels().size() > 0) {
                // When the card is on screen the pager goes back to the first page; otherwise the
                // previously current page index is kept and applied again.
                if (isCardVisible()) {
                    currentPage = 0; // reset page
                }
                setCurrentPage(currentPage);
            }

        }

        // Cached from ParcelCard.getCardType, which is the concatenated parcel ids.
        cardType = card.getCardType();

    }


    @Override
    public void onPageScrollStateChanged(int state) {

        // fire this only when scrolling ends
        if (state == 0 && pageChangePending) {
            // Reports the seller and position of the page the pager settled on; clearing
            // pageChangePending makes each pending change log only once.
            CardAnalytics.logPackageSwipe(card.getIndex(),
                    card.getParcels().get(currentPage).getOrder().getSeller(),
                    currentPage);
            pageChangePending = false;
        }
    }

    @Override
    public void unloadPage() {
        // Unload cards
        for (ParcelView v : getPages()) {
            v.unloadPage();
        }
    }

    @Override
    public void loadPage() {
        // Reload cards
        for (ParcelView v : getPages()) {
            v.loadPage();
        }
    }

    /**
     * Does nothing when the parcel has no tracking URL; otherwise hands the URL to CardManager as
     * a deep link and logs the tap with the card index.
     */
    void openTrackingUrl(Parcel parcel){
        if (!Utils.isEmptyString(parcel.getTrackingUrl())) {
            CardManager.getInstance().handleDeepLink(getContext(), card, null, Uri.parse(parcel.getTrackingUrl()), false);
            CardAnalytics.logPackageTap(card.getIndex(), parcel.getTrackingUrl());
        }
    }

    private void setCloseListener(final View v) {
        // Set dismiss listener
        View dismissBtn = v.findViewById(CardsViewIds.card_close_button);
        // Each page's own close button gets a listener bound to that page view.
        dismissBtn.setOnClickListener(new ParcelCardNavClickListener(this, v));

    }

    /**
     * Brings the page at index into view over the dismissed view. The incoming page is made
     * visible and raised, then its x moves for 700 ms while its y is held at the dismissed view's
     * y. At the same time the dismissed view fades out over 500 ms. ParcelCardPageListener, given
     * the direction and index, is attached to the 700 ms set.
     */
    final void animateDismiss(int index, View view, int swipeDirection) {

        CardPagerAdapter adapter = CardPagerAdapter.class.cast(getAdapter());
        View nextItem = adapter.getView(index);
        nextItem.setVisibility(View.VISIBLE);
        nextItem.bringToFront();

        ObjectAnimator pushTo;
        // For swipeDirection 3 the page moves from the dismissed view's right edge to its left
        // edge; for any other value it moves from x 0 to the dismissed view's x.
        if (3 == swipeDirection) {
            pushTo = ObjectAnimator.ofFloat(nextItem, "x", new float[]{view.getRight(), view.getLeft()});
        } else {
            pushTo = ObjectAnimator.ofFloat(nextItem, "x", new float[]{0f, view.getX()});
        }
        pushTo.setDuration(700L);
        pushTo.setStartDelay(0);

        // The start and end values are the same, so this only pins the page's y to the dismissed
        // view's y for the duration.
        ObjectAnimator pushTo2 = ObjectAnimator.ofFloat(nextItem, "y", new float[]{view.getY(), view.getY()});
        pushTo2.setDuration(700L);
        pushTo2.setStartDelay(0);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
        fadeOut.setDuration(500L);
        fadeOut.setStartDelay(0);
        fadeOut.start();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(pushTo, pushTo2);
        animatorSet.addListener(new ParcelCardPageListener(this, swipeDirection, index));
        animatorSet.start();
    }

    /**
     * Does nothing while the card is not visible. A card whose first parcel was already splashed
     * just hides the splash; otherwise the splash is filled in, shown, wired to
     * ParcelCardExpandListener and a global layout listener, and the prompt is logged.
     */
    private void updateSplash() {
        // show the splash only while visible and not yet splashed for the first parcel
        if (isCardVisible()) {
            if (getCard().isSplashed()) {
                splashView.setVisibility(GONE);
                return;

            } else {
                // no splash shown for the package

                splashShown = false;
                if (card.getParcels() != null && !card.getParcels().isEmpty()) {

                    TextView prompt = (TextView) splashView.findViewById(CardsViewIds.splash_view_row_1);
                    // The plural form is chosen by the number of parcels, not just the first one.
                    prompt.setText(getResources().getQuantityString(StringIds
                            .card_parcel_prompt_text, getCard().getParcels().size()));

                    TextView status = (TextView) splashView.findViewById(CardsViewIds.splash_view_row_2);
                    // The purple background and unknown text are defaults that the switch
                    // overrides per status, so PAYMENT_DUE, PROBLEM and NONE keep both. For
                    // example, DELIVERED gives a green background with the delivered text,
                    // RETURNED gives orange and CANCELLED gives red, while PROCESSING and SHIPPED
                    // change only the text.
                    splashView.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_purple));
                    status.setText(getResources().getString(CardResourceIds.card_parcel_status_unknown));
                    OrderStatus pendingStatus = card.getParcels().get(0).getOrder().getStatus();

                    switch (pendingStatus) {
                        case PROCESSING:
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_processing));
                            break;
                        case SHIPPED:
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_shipped));
                            break;
                        case DELIVERED:
                            splashView.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_green));
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_delivered));
                            break;
                        case AVAILABLE:
                            splashView.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_green));
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_available));
                            break;
                        case RETURNED:
                            splashView.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_orange));
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_returned));
                            break;
                        case CANCELLED:
                            splashView.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_red));
                            status.setText(getResources().getString(CardResourceIds.card_parcel_status_cancelled));
                            break;
                    }
                }
                splashView.setVisibility(View.VISIBLE);
                splashView.setOnClickListener(new ParcelCardExpandListener(this));
                splashView.getViewTreeObserver().addOnGlobalLayoutListener(new ParcelCardLayoutListener(this));

                // Reads the first parcel's seller only when at least one parcel exists.
                if (card.getParcels() != null && !card.getParcels().isEmpty()) {
                    CardAnalytics.logPackagePrompt(card.getIndex(),
                            card.getParcels().get(0).getOrder().getSeller());
                }
            }
        }
    }

    /**
     * Clears the background first and then sets the cached frame animation, which plays once;
     * ParcelCardUpdater is posted to run 3000 ms later.
     */
    final void playSplashAnimation() {
        if (frameDrawable == null) {
            frameDrawable = getResources().getDrawable(DrawableResources.parcel_frame_animation);
        }

        MediaUtil.setBackground(splashViewImage, null);
        MediaUtil.setBackground(splashViewImage, frameDrawable);

        AnimationDrawable frameAnimationDrawable = (AnimationDrawable) splashViewImage.getBackground();
        frameAnimationDrawable.setOneShot(true);
        frameAnimationDrawable.start();
        postDelayed(new ParcelCardUpdater(this), 3000);
    }

    final void fadeOutSplash() {
        // Fades the splash from opaque to transparent over 500 ms, speeding up toward the end;
        // ParcelCardAnimationListener receives the animation callbacks.
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(500);
        anim.setAnimationListener(new ParcelCardAnimationListener(this));
        splashView.startAnimation(anim);
    }


    @Override
    public void onCardShown() {
        super.onCardShown();
        if (!splashShown) {
            // Schedules ParcelCardShowTask 300 ms after super.onCardShown has run.
            postDelayed(new ParcelCardShowTask(this), 300);
        }
    }

}
