package com.yahoo.mobile.common.views;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.text.MessageFormat;

/**
 * Opens a quote of the finance header in the finance app (its quote deep link with the symbol),
 * or offers to install the app.
 */
class QuoteClickListener implements View.OnClickListener {
    final BigTopFinanceCard view;
    final Quote quote;
    final FinanceCard card;

    QuoteClickListener(BigTopFinanceCard view, Quote quote, FinanceCard card) {
        this.view = view;
        this.quote = quote;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        StreamAnalytics.logBigTopFinanceStockClick(quote.symbol);
        String deeplink = card.getQuoteDeeplink() != null
                ? MessageFormat.format(card.getQuoteDeeplink(), quote.symbol) : card.getDeeplink();
        BigTopCardManager.getInstance().openCard(v.getContext(), card,
                deeplink == null ? null : Uri.parse(deeplink), deeplink);
    }
}
