/*
 * Finance card model. loadFromJson parses the card's server config into a QuoteGroup and quote URL
 * templates, and bindView starts asynchronous fetches that fill that group. fetchFinanceData picks
 * its sources from a set of FinanceCardType values and tracks the signed-in account across calls,
 * telling FinanceClient of a sign-in, switch or sign-out. Each request gets a receiver that writes
 * into the QuoteGroup and calls the delegate back. loadFromJson must run before binding, because
 * the receivers and the signed-out branch read getFinanceData().
 */
package com.yahoo.android.cards.cards.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.finance.portfolio.QuoteGroup;
import com.yahoo.android.cards.cards.finance.ui.FinanceCardView;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.mobile.client.android.sdk.finance.FinanceSDK;
import com.yahoo.mobile.client.android.sdk.finance.FinanceSDK.SDKType;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient.MarketMoverType;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceCard extends Card {

    /**
     * Shared by all instances and created once by initSdk.
     */
    private static FinanceSDK sdk;

    private QuoteGroup quoteGroup;
    private String quoteUrl;
    private String quoteDeeplink;
    /**
     * The sources bindView requests. The custom-quote source is not in this default set.
     */
    private Set<FinanceCardType> cardTypes =
        new HashSet<FinanceCardType>(Arrays.asList(FinanceCardType.USER_WATCH_LIST,
                                                   FinanceCardType.MARKET_MOVERS));
    private List<String> customTickers = new ArrayList<String>();
    /**
     * The session id seen on the last watch-list fetch, compared with the current one to detect
     * account changes. It is null when no account was signed in at the last fetch, or when no
     * fetch has run yet.
     */
    private String signedInUserId;

    @Override
    public void loadFromJson(final Context context, final JSONObject json, boolean fromCache)
        throws CardException {
        super.loadFromJson(context, json, fromCache);

        try {
            // The config is the first element of card.result. A missing key throws JSONException,
            // which is reported as a CardException.
            JSONObject info = json.getJSONObject("card").getJSONArray("result").getJSONObject(0);

            initSdk(context);
            // records_to_show sets the group's capacity, with a default of 4. MarketMoverReceiver
            // also stops saving tickers at this capacity.
            int capacity = info.optInt("records_to_show", 4);
            quoteGroup = new QuoteGroup(capacity,
                context.getResources().getString(
                    CardResourceIds.card_finance_following_label),
                context.getResources().getString(CardResourceIds.card_finance_marketmovers_label),
                context.getResources().getString(CardResourceIds.card_finance_custom_quote_label));

            if (info.has("quote_url")) {
                // Rewrites every %s placeholder to {0}, so a template like q=%s becomes q={0}. An
                // absent key leaves the field null.
                quoteUrl = info.getString("quote_url").replace("%s", "{0}");
            } else {
                quoteUrl = null;
            }
            if (info.has("quote_deeplink")) {
                quoteDeeplink = info.getString("quote_deeplink").replace("%s", "{0}");
            } else {
                quoteDeeplink = null;
            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'finance' card", e);
        }
    }

    /**
     * Synchronized so that concurrent loads create at most one SDK. The SDK keeps the application
     * context rather than the context passed in.
     */
    private static synchronized void initSdk(Context context) {
        if (sdk == null) {
            sdk = new FinanceSDK(context.getApplicationContext(), SDKType.CARDS);
        }
    }

    @Override
    public String getCardType() {
        return getId();
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.finance_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        CardView view = (CardView)inflater.inflate(LayoutIds.finance_card, parent,
            false);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void bindView(CardView card) {
        FinanceCardView v = (FinanceCardView)card;
        // Passes this card's cardTypes field, which the fetchFinanceData parameter of the same
        // name shadows inside that method.
        fetchFinanceData(v, v.getContext(), cardTypes);
    }

    public void fetchFinanceData(final FinanceCardDelegate delegate,
                                 final Context ctx,
                                 final Set<FinanceCardType> cardTypes) {

        if (cardTypes.contains(FinanceCardType.USER_WATCH_LIST)) {
            // Append user's watch list
            SsoAccountManager sys = SsoAccountManager.getInstance(ctx);
            String id = sys.getSessionId();
            // With no session id there is no account lookup, so user stays null and the watch list
            // is not fetched.
            AccountSessionApi user = (id == null) ? null : sys.getAccount(id);

            // Notify FinanceClient if the user has changed.
            if (id != null && !id.equals(signedInUserId)) {
                if (signedInUserId == null) {
                    FinanceClient.sharedInstance.onSignedIn(user);
                } else {
                    FinanceClient.sharedInstance.onSwitchedAccount(user, signedInUserId);
                }
            } else if (id == null) {
                FinanceClient.sharedInstance.onSignedOut(signedInUserId);
            }
            signedInUserId = id;

            // Fetch the user's watch list
            if (user != null && user.getGuid() != null) {
                WatchlistReceiver recvr = new WatchlistReceiver(delegate, this);
                FinanceClient.sharedInstance.fetchWatchlist(recvr, false);
            } else {
                // Without a usable account, stale watch-list batches are cleared. The delegate is
                // notified only if there were batches, which avoids a needless update.
                if (getFinanceData().hasBatches()) {
                    getFinanceData().clearBatches();
                    delegate.onCardUpdated(this);
                }
            }
        }

        if (cardTypes.contains(FinanceCardType.MARKET_MOVERS)) {
            // Append market movers
            MarketMoverReceiver recvr = new MarketMoverReceiver(delegate, this);
            FinanceClient.sharedInstance.fetchMarketMovers(recvr, MarketMoverType.US);
        }

        if (cardTypes.contains(FinanceCardType.CUSTOM_QUOTES)) {
            // Append custom quotes
            QuoteReceiver quoteRecvr = new QuoteReceiver(delegate, this, QuoteReceiver.SECONDARY);
            FinanceClient.sharedInstance.fetchQuotesForTickers(customTickers, quoteRecvr, false);
        }
    }

    @Override
    public String getId() {
        return "finance";
    }

    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.finance";
    }

    @Override
    public String getKey() {
        return "Finance";
    }

    @Override
    public int getIconResId() {
        return DrawableResources.cards_app_finance;
    }

    public QuoteGroup getFinanceData() {
        return quoteGroup;
    }

    public String getQuoteUrl() {
        return quoteUrl;
    }

    public String getQuoteDeeplink() {
        return quoteDeeplink;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_finance_footer);
    }

    @Override
    public String getIconUrl(Context context) {
        return context.getString(CardResourceIds.card_finance_prompt_title);
    }

    @Override
    public String getSummary(Context context) {
        return context.getString(CardResourceIds.card_finance_prompt_message);
    }

    @Override
    public String getDetail(Context context) {
        return context.getString(CardResourceIds.card_prompt_go_to_web);
    }

    @Override
    public String getExtra(Context context) {
        return context.getString(CardResourceIds.card_prompt_install_app);
    }
}
