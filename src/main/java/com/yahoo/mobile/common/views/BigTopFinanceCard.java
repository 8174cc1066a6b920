/*
 * Finance header card that lists up to three stock quotes from the first bucket of a FinanceCard's
 * quote group. It starts invisible and becomes visible only through the FinanceCardDelegate
 * callback, which forwards to the Card overload. bindQuotes reuses the quote rows already in the
 * container, trims rows beyond the quote count and inflates missing ones. It then fills symbol,
 * price, name and percent change, and colors the change by its sign.
 */
package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.cards.finance.FinanceCardDelegate;
import com.yahoo.android.cards.cards.finance.portfolio.QuoteGroup;
import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.util.ArrayList;

public class BigTopFinanceCard extends BigTopCard implements FinanceCardDelegate {

    private Context cardContext;
    private StreamHeaderBottomView bottomView;

    public BigTopFinanceCard(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.cardContext = context;
        setVisibility(View.INVISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.finance_bigtop_card, this, true);

        // The bottom strip is rebound on every update, even when no quotes are bound.
        bottomView = (StreamHeaderBottomView) findViewById(R.id.finance_card_bottom_view);

    }

    public void bindQuotes(FinanceCard card, ArrayList<Quote> quoteList) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup stockItemViews = (ViewGroup) findViewById(R.id.finance_card_current_layout);

        int quoteCount = quoteList.size();
        int viewCount = stockItemViews.getChildCount();

        // remove the views that are not needed for the quotes
        if (quoteCount < viewCount) {
            // For example, 5 rows and 2 quotes removes the 3 rows starting at index 2.
            stockItemViews.removeViews(quoteCount, stockItemViews.getChildCount() - quoteCount);
        }
        for (int i = 0; i < quoteCount; i++) {
            // only the first three quotes are shown
            if (i < 3) {
                View child = stockItemViews.getChildAt(i);
                if (child == null) {
                    // Rows are filled in order, so a missing row at i means i equals the child
                    // count, and the appended row lands at index i.
                    layoutInflater.inflate(R.layout.finance_stock_item_layout, stockItemViews, true);
                    // inflating into the parent returns the parent, so fetch the new item itself
                    child = stockItemViews.getChildAt(i);
                }

                Quote thisQuote = quoteList.get(i);
                // Each row gets a fresh listener holding its own quote and the card.
                QuoteClickListener clickListener = new QuoteClickListener(this, thisQuote, card);
                child.findViewById(R.id.finance_card_item_root).setOnClickListener(clickListener);

                TextView symbolText = (TextView) child.findViewById(R.id.finance_card_stock_symbol_text);
                TextView financeText = (TextView) child.findViewById(R.id.finance_card_stock_price_text);
                TextView companyNameText = (TextView) child.findViewById(R.id.finance_card_company_name_text);
                TextView changeText = (TextView) child.findViewById(R.id.finance_card_percent_change_text);

                symbolText.setText(thisQuote.symbol);
                financeText.setText(thisQuote.price.getAsFormattedPrice(getResources()));
                companyNameText.setText(thisQuote.name);
                changeText.setText(thisQuote.percent_change.getAsFormattedPriceChangePercentage(getResources()));

                // The raw change is scaled by 100 and rounded before the sign test. So 0.004
                // becomes 0 and stays blue, 0.006 rounds to 1 and turns green, and -0.006 rounds
                // to -1 and turns red.
                boolean isStockPriceUp = (Math.round(thisQuote.percent_change.raw * 100.0) > 0);
                boolean isStockPriceDown = (Math.round(thisQuote.percent_change.raw * 100.0) < 0);

                int bgColor = isStockPriceDown ? R.color.big_top_card_finance_red
                        : isStockPriceUp ? R.color.big_top_card_finance_green : R.color.card_finance_blue;
                changeText.setBackgroundColor(getResources().getColor(bgColor));
            }
        }
    }

    @Override
    public void onCardUpdated(Card card) {
        // The Card must be a FinanceCard, or the cast throws.
        QuoteGroup quoteGroup = ((FinanceCard) card).getFinanceData();
        // With no buckets the existing rows keep their old quotes.
        if (quoteGroup.getBuckets().size() >= 1) {
            // The quotes are copied into a new ArrayList, the type bindQuotes takes.
            ArrayList<Quote> currentQuotes = new ArrayList<Quote>(quoteGroup.getBuckets().get(0).getQuotes());

            bindQuotes((FinanceCard) card, currentQuotes);
        }
        bottomView.bind(card);
    }

    @Override
    public String getImageUri() {
        return null;
    }

    @Override
    public Drawable getImageDrawable() {
        return this.cardContext.getResources().getDrawable(R.drawable.bigtop_finance_gradient);
    }

    @Override
    public void logView() {
        StreamAnalytics.logBigTopFinanceRead();
    }

    @Override
    public void logClick() {
        // Always passes the constant 3.
        StreamAnalytics.logBigTopFinanceCycledRead(3);
    }

    @Override
    public void clearContent() {
    }

    @Override
    public void onCardUpdated(FinanceCard card) {
        // The cast selects the Card overload; without it the call would resolve to this method and
        // recurse.
        onCardUpdated((Card) card);
        // Shown only after an update has been bound; until then the INVISIBLE state set in
        // initViews holds.
        setVisibility(View.VISIBLE);
    }

    /**
     * Errors are ignored, so a card that never receives data stays invisible.
     */
    @Override
    public void onCardError(String error) {
    }
}
