package com.yahoo.android.cards.cards.finance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.cards.finance.portfolio.QuoteBucket;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.util.Iterator;

/**
 * One page of the finance card: a row (FinanceStockView) per quote of a bucket. A bucket that is
 * not full gets empty rows up to its capacity, so every page has the same height.
 */
public class FinancePageView extends LinearLayout {

    public FinancePageView(Context context) {
        super(context);
    }

    public FinancePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(QuoteBucket bucket, FinanceCard card) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Iterator<Quote> quotes = bucket.iterator();
        for (int i = 0; i < bucket.getCapacity(); i++) {
            FinanceStockView stockView = (FinanceStockView) inflater.inflate(LayoutIds.finance_card_stock, this, false);
            stockView.setCard(card);
            stockView.setQuote(quotes.hasNext() ? quotes.next() : null);
            addView(stockView);
        }
    }
}
