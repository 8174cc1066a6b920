/*
 * Shows a finance card as a view pager with one page per quote bucket, plus a last-updated label.
 * setCard builds a fresh adapter from the card's buckets and formats the timestamp into the label.
 * If the inherited currentPage is in range, it restores that page and its title. onPageSelected
 * keeps the header title in step with the visible bucket. Delegate callbacks fade the view in
 * before rebinding on update, and fade it out and log on error. The label view is found in
 * onFinishInflate, so setCard must only run after inflation.
 */
package com.yahoo.android.cards.cards.finance.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.cards.finance.FinanceCardDelegate;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.android.cards.util.CardAnimations;
import com.yahoo.android.cards.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The view that represents a finance card on the screen.
 * 
 * One pane is a single bucket of quotes in the finance card. The panes are
 * laid out in the view pager of the card view.
 */
public class FinanceCardView extends ViewPagerCardView<FinanceCard, FinancePageView> implements FinanceCardDelegate{

    private static final String TAG = FinanceCardView.class.getSimpleName();
    /**
     * Null until onFinishInflate runs; setCard dereferences it without a check.
     */
    private TextView lastUpdatedView;

    public FinanceCardView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public FinanceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceCardView(Context context) {
        super(context);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        setCardPageTitle(position);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lastUpdatedView = (TextView) findViewById(CardsViewIds.card_finance_last_updated);
    }

    @Override
    public void setCard(FinanceCard card) {
        super.setCard(card);
        // A new adapter is built on every call, so each card update rebuilds all the pages from
        // the current bucket list.
        PagerAdapter adapter = new FinanceCardPagerAdapter(this, card.getFinanceData().getBuckets(), LayoutInflater.from(getContext()));
        setAdapter(adapter);
        // A timestamp of 0 counts as unknown and clears the label instead of formatting time zero.
        if(card.getFinanceData().getTimestamp() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(card.getFinanceData().getTimestamp());
            // The date pattern comes from a string resource and is formatted in the default time
            // zone and locale.
            String dateValue = new SimpleDateFormat(getResources().getString(CardResourceIds.card_finance_last_updated_date_format)).format(calendar.getTime());
            lastUpdatedView.setText(getResources().getString(CardResourceIds.card_finance_last_updated, dateValue));
        }
        else {
            lastUpdatedView.setText(null);
        }
        // currentPage is inherited and may be left over from an earlier card. For example, a saved
        // page 3 with only 2 buckets falls outside 0..1, so the page and title are left unchanged.
        if (currentPage < 0 || currentPage >= adapter.getCount()) {
            // Not safe
        } else {
            setCurrentPage(currentPage);
            setCardPageTitle(currentPage);
        }

    }

    private void setCardPageTitle(int position) {
        if ((getCard() != null) && (getCard().getFinanceData() != null) && (getCard().getFinanceData().getBuckets() != null)) {
            // With three buckets, position 2 shows the third bucket's name. The same name also
            // fills the accessibility header description.
            if (position < getCard().getFinanceData().getBuckets().size()) {
                String title = getCard().getFinanceData().getBuckets().get(position).getName();
                getTitleTextView().setText(title);
                getTitleTextView().setContentDescription(getResources().getString(CardResourceIds.card_accessibility_header_format, title));
            }
        }
    }

    @Override
    public void onCardUpdated(FinanceCard card) {
        if (getVisibility() != View.VISIBLE) {
            // The 150 ms fade-in runs only when the view is hidden, so repeated updates to a
            // visible card just rebind.
            CardAnimations.fadeIn(this, 150);
        }
        setCard(card);

    }

    @Override
    public void onCardError(String error) {
        // Fades out only if visible, so repeated errors do not restart the animation. The error is
        // logged either way.
        if (getVisibility() == View.VISIBLE) {
            CardAnimations.fadeOut(this, 150);
        }
        Logger.logError(TAG, error);
    }
}
