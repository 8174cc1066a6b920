/*
 * Handles taps on the sports card's edit icon. A signed-out user gets the onboarding view with a
 * sign-in prompt, whose tap is handled by SignInClickListener; a signed-in user goes straight to
 * SportsSettingsActivity for the card's position.
 */
package com.yahoo.android.cards.cards.sports.ui;

import android.content.Intent;
import android.view.View;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.cards.sports.activity.SportsSettingsActivity;
import com.yahoo.android.cards.ui.CardOnboardingView;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.CardAnimations;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

class OnboardingClickListener implements View.OnClickListener {
    final SportsCardView cardView;

    OnboardingClickListener(SportsCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {

        CardOnboardingView view = (CardOnboardingView) cardView.findViewById(
                CardsViewIds.card_onboarding_view);

        // Resets what showOnboardingError may have left: the old message listener and the error
        // background colour.
        view.setMessageClickListener(null);
        view.setBackgroundColor(cardView.getContext().getResources()
                .getColor(ColorResources.onboarding_view_bg));

        // A non-null SSO session id counts as signed in.
        boolean signedIn =
                SsoAccountManager.getInstance(cardView.getContext()).getSessionId() != null;

        if (!signedIn) {
            view.setMessage(cardView.getContext().getString(
                    CardResourceIds.cards_sports_follow_favourite_not_signed_in));
            view.setMessageClickListener(new SignInClickListener(this, view));
            CardAnimations.fadeIn(view, 300);

            // Tells the card the onboarding view is showing; SignInClickListener clears this flag
            // again.
            cardView.onboardingVisible = true;
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
            Intent intent = new Intent(cardView.getContext(), SportsSettingsActivity.class);
            // The card index goes along as card_position and is also sent with the settings
            // analytics event.
            intent.putExtra("card_position", cardView.card.getIndex());
            cardView.getContext().startActivity(intent);

            CardAnalytics.logSportsSettings(cardView.card.getIndex());
        }
    }
}
