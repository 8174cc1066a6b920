/*
 * Builds on the sidebar settings screen. After the superclass creates the view, bindHeader sets up
 * six rows: for each it sets the title from a string resource, adds the arrow icon and attaches a
 * click listener that receives this fragment. The privacy and terms link strings are read from
 * AppBase once, when the class is loaded.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.doubleplay.fragment.SidebarSettingsFragment;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.common.views.ReducedLineSpacingTextView;

/**
 * Settings screen with entries for terms, privacy, credits, rating, sharing and feedback.
 *
 */
public class HomerunSettingsFragment extends SidebarSettingsFragment {
    /**
     * Static finals, read from AppBase at class initialisation and visible to classes in this
     * package.
     */
    static final String privacyLinkUrl = AppBase.getStringValue("PRIVACY_LINK");
    static final String termsLinkUrl = AppBase.getStringValue("TOS_LINK");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is returned unchanged; the rows are configured only after it exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindHeader();
        return view;
    }

    /**
     * Each row gets its resource id, its localised title and a null third argument, then the arrow
     * icon, then a listener built from this fragment.
     */
    private void bindHeader() {

        final View termsOfService = setupItem(R.id.terms_of_service,
                getActivity().getString(R.string.overflow_terms), null);
        final View privacyPolicy = setupItem(R.id.privacy_policy,
                getActivity().getString(R.string.overflow_privacy), null);
        final View credits = setupItem(R.id.credits,
                getActivity().getString(R.string.sidebar_credits), null);
        final View rateThisApp = setupItem(R.id.rate_this_app,
                getActivity().getString(R.string.overflow_rate_this_app), null);
        final View shareThisApp = setupItem(R.id.share_this_app,
                getActivity().getString(R.string.overflow_share_this_app), null);
        final View sendFeedback = setupItem(R.id.send_feedback,
                getActivity().getString(R.string.overflow_send_feedback), null);

        // Each title view is cast directly, so a row using another TextView type throws
        // ClassCastException.
        ReducedLineSpacingTextView termsTitle = (ReducedLineSpacingTextView) termsOfService.findViewById(R.id.title);
        ReducedLineSpacingTextView privacyTitle = (ReducedLineSpacingTextView) privacyPolicy.findViewById(R.id.title);
        ReducedLineSpacingTextView creditTitle = (ReducedLineSpacingTextView) credits.findViewById(R.id.title);
        ReducedLineSpacingTextView rateTitle = (ReducedLineSpacingTextView) rateThisApp.findViewById(R.id.title);
        ReducedLineSpacingTextView shareTitle = (ReducedLineSpacingTextView) shareThisApp.findViewById(R.id.title);
        ReducedLineSpacingTextView sendTitle = (ReducedLineSpacingTextView) sendFeedback.findViewById(R.id.title);

        applyArrowIcon(termsOfService);
        applyArrowIcon(privacyPolicy);
        applyArrowIcon(credits);
        applyArrowIcon(rateThisApp);
        applyArrowIcon(shareThisApp);
        applyArrowIcon(sendFeedback);

        termsOfService.setOnClickListener(new SettingsLinkClickListener(this));
        privacyPolicy.setOnClickListener(new SettingsFeedbackClickListener(this));
        credits.setOnClickListener(new SettingsCreditsClickListener(this));
        rateThisApp.setOnClickListener(new RateClickListener(this));
        shareThisApp.setOnClickListener(new SettingsShareClickListener(this));
        sendFeedback.setOnClickListener(new FeedbackClickListener(this));
    }
}
