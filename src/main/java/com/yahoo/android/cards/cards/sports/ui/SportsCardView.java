package com.yahoo.android.cards.cards.sports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.cards.sports.SportsCard;
import com.yahoo.android.cards.ui.CardOnboardingView;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.android.cards.util.CardAnimations;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

/**
 * The top level view for the swipeable page based sports card
 */
public class SportsCardView extends ViewPagerCardView<SportsCard, LeaguePageView> implements LazyPage {

    private static final String TAG = SportsCardView.class.getSimpleName();

    /**
     * Page views stored by position. unloadPage and loadPage visit them with valueAt(i), so every
     * stored view is reached whatever its position key.
     */
    final SparseArray<View> pageViews = new SparseArray<View>(5);

    /**
     * True if no user was signed in when the card was last set
     */
    private boolean signedIn;

    /**
     * Icon for editing the favorite teams.
     */
    private View editIcon;

    /**
     * Icon shown while the favorites are being sent and the cards reloaded.
     */
    private View loadIcon;

    /**
     * See {@link View#View(android.content.Context)}.
     *
     * @param context current application context
     */
    public SportsCardView(Context context) {
        super(context);
    }


    /**
     * See {@link View#View(android.content.Context, android.util.AttributeSet)}.
     *
     * @param context current application context
     * @param attrs   set of attributes
     */
    public SportsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * See {@link View#View(android.content.Context, android.util.AttributeSet, int)}.
     *
     * @param context  current application context
     * @param attrs    set of attributes
     * @param defStyle style definition
     */
    public SportsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editIcon = findViewById(CardsViewIds.card_edit_icon);
        loadIcon = findViewById(CardsViewIds.card_load_icon);
    }

    @Override
    public void setCard(SportsCard cardModel) {

        super.setCard(cardModel);

        if (cardModel.getLeagues() != null) {
            if (shouldResetPage()) {
                currentPage = 0;
            }
            setAdapter(new LeaguePagerAdapter(this, cardModel.getLeagues(), LayoutInflater.from(getContext())));
            // Keeps one league page alive on each side of the current one.
            setOffscreenPageLimit(1);
            setCurrentPage(currentPage);
            setCardPageTitle(currentPage);
        }
        cardType = cardModel.getCardType();

        // True when there is no session id, i.e. no user is signed in. It is compared with the
        // stored flag below.
        boolean currentUserSignInState = SsoAccountManager.getInstance(getContext()).getSessionId() == null;

        // Reset the onboarding flag when the sign in state changed
        if (signedIn != currentUserSignInState) {
            // When the sign-in state flips, the onboarding flag is reset, so a prompt meant for
            // the old state isn't assumed to still be showing.
            this.onboardingVisible = false;
        }
        signedIn = currentUserSignInState;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        setCardPageTitle(position);
    }

    private void setCardPageTitle(int position) {
        String name = this.getCard().getLeagueTitle(getResources(), position);
        this.getTitleTextView().setText(name);
        this.getTitleTextView().setContentDescription(getResources().getString(CardResourceIds.card_accessibility_header_format, name));
    }

    public void showLoading() {

        // The edit and loading icons are exclusive: one is visible, the other GONE.
        editIcon.setVisibility(View.GONE);
        loadIcon.setVisibility(View.VISIBLE);
    }

    public void showEditIcon() {

        editIcon.setVisibility(View.VISIBLE);
        loadIcon.setVisibility(View.GONE);
    }

    /**
     * Shows an error message in the onboarding view after the favorites could not be saved.
     */
    public void showOnboardingError() {

        editIcon.setVisibility(View.VISIBLE);
        loadIcon.setVisibility(View.GONE);

        CardOnboardingView view = (CardOnboardingView) findViewById(CardsViewIds.card_onboarding_view);

        // An onboarding message that is already showing is left alone. Otherwise it becomes the
        // error message and fades in over 300 ms.
        if (view.getVisibility() != View.VISIBLE) {

            view.setBackgroundColor(getContext().getResources()
                    .getColor(ColorResources.onboarding_view_error));
            view.setMessage(
                    getContext().getString(CardResourceIds.cards_sports_follow_favourite_error_msg));

            onboardingVisible = true;

            CardAnimations.fadeIn(view, 300);
        }
    }

    @Override
    public void unloadPage() {

        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.valueAt(i);
            if (view instanceof LeaguePageView) {
                LeaguePageView pageView = LeaguePageView.class.cast(view);
                pageView.loadLogos();
            }
        }
    }

    @Override
    public void loadPage() {

        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.valueAt(i);
            if (view instanceof LeaguePageView) {
                LeaguePageView pageView = LeaguePageView.class.cast(view);
                pageView.refreshLogos();
            }
        }
    }

    /**
     * Assigns a click listener specifically to the edit icon (as opposed to the card as a poor man's button)
     */
    @Override
    public void setEditClickListener() {
        // Null until inflation finishes; in that case no listener is set.
        if (editIcon != null) {
            editIcon.setOnClickListener(new OnboardingClickListener(this));
        }
    }
}
