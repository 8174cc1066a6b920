/*
 * Handles a tap on the sign-in prompt in the onboarding view: it fades the prompt out, clears the
 * card's onboarding flag and starts SSO login, with SignInCallback receiving the result.
 */
package com.yahoo.android.cards.cards.sports.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.yahoo.android.cards.ui.CardOnboardingView;
import com.yahoo.android.cards.util.ActivityUtils;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.CardAnimations;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

class SignInClickListener implements View.OnClickListener {
    final OnboardingClickListener parent;
    final CardOnboardingView view;

    SignInClickListener(OnboardingClickListener parent, CardOnboardingView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.cardView.getContext();
        Activity activity = ActivityUtils.findActivity(context);
        // Login needs an Activity; when the context does not lead to one, nothing is hidden or
        // started, but the tap is still logged below.
        if (activity != null) {
            CardAnimations.fadeOut(view, 300);
            parent.cardView.onboardingVisible = false;
            SsoAccountManager.getInstance(context).login(activity, null, null, new SignInCallback(this));
        }

        CardAnalytics.logSportsLoginPrompt(parent.cardView.card.getIndex());
    }
}
