/*
 * Shows one Quote across four text views that are looked up after inflation. It also draws its own
 * colored indicator bar and top separator in onDraw. setQuote fills the text, picks red, green or
 * blue from the rounded percent change, and shows or hides every child depending on whether there
 * is a quote. onSizeChanged sizes the two rectangles that onDraw fills and attaches the click
 * listener. A click fills the card's deeplink and web URL templates with the symbol and passes
 * both to CardManager. So setCard must be called before a view holding a quote can be clicked.
 */
package com.yahoo.android.cards.cards.finance.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.text.MessageFormat;

/**
 * The info view of a single stock inside the finance card view.
 *
 * It contains:
 * - a colored bar on the left hand side
 * - the stock symbol
 * - the stock name
 * - the stock price
 * - the price variation
 */
public class FinanceStockView extends LinearLayout implements View.OnClickListener {

    private TextView symbolView;
    private TextView nameView;
    private TextView currentPriceView;
    private TextView variationView;

    /**
     * Both rectangles are sized in onSizeChanged and filled in onDraw; they stay empty until the
     * first layout.
     */
    private RectF indicatorRect;
    private RectF separatorRect;
    private Paint indicatorPaint;
    private Paint separatorPaint;

    /**
     * Null marks an empty slot: every child is invisible, nothing is drawn and clicks do nothing.
     */
    private Quote quote;
    private FinanceCard card;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FinanceStockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public FinanceStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FinanceStockView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called from every constructor, so the paints and rectangles exist before onSizeChanged or
     * onDraw can run.
     */
    private void initView(){
        // call onDraw
        setWillNotDraw(false);

        indicatorRect = new RectF();
        separatorRect = new RectF();

        // set a separator between stockviews
        separatorPaint = new Paint();
        separatorPaint.setColor(getResources().getColor(ColorResources.card_finance_separator));

        // Its color is set per quote in setQuote.
        indicatorPaint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // the rectangle is a specified width
        indicatorRect.top = 0;
        indicatorRect.left = 0;
        // The indicator fills the full height at the left edge with a fixed width from a dimension
        // resource. The separator fills the full width along the top with a fixed height.
        indicatorRect.right = getResources().getDimension(Dimens.financeCardStockIndicatorWidth);
        indicatorRect.bottom = h;

        separatorRect.top = 0;
        separatorRect.left = 0;
        separatorRect.right = w;
        separatorRect.bottom = getResources().getDimension(Dimens.financeCardStockSeparatorHeight);

        // The click listener is attached only once layout first gives the view a size.
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        symbolView = (TextView)findViewById(CardsViewIds.stockSymbol);
        nameView = (TextView)findViewById(CardsViewIds.stockName);
        currentPriceView = (TextView)findViewById(CardsViewIds.stockSpotCurrent);
        variationView = (TextView)findViewById(CardsViewIds.stockVariation);
    }

    /**
     * Sets the data to be drawn in the view.
     * @param quote The quote object to display
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setQuote(Quote quote) {
        this.quote = quote;

        if(this.quote != null) {
            symbolView.setText(this.quote.symbol);
            nameView.setText(this.quote.name);
            // The symbol's description reads symbol and name together, and the name view is hidden
            // from accessibility. A screen reader therefore announces the pair once.
            symbolView.setContentDescription(this.quote.symbol + " " + this.quote.name);
            nameView.setContentDescription(null);

            // setImportantForAccessibility exists only from API 16. The runtime check is what
            // keeps older devices from calling it; TargetApi only silences lint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                nameView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            currentPriceView.setText(this.quote.price.getAsFormattedPrice(getResources()));
            variationView.setText(getResources().getString(CardResourceIds.card_finance_variation_format, quote.change.getAsFormattedPriceChange(getResources()), quote.percent_change.getAsFormattedPriceChangePercentage(getResources())));

            int colorCode;
            // The raw percent change is scaled by 100 and rounded, so tiny moves count as zero.
            // For example, raw -0.004 gives round(-0.4) = 0 and blue, while -0.006 gives
            // round(-0.6) = -1 and red.
            long change = Math.round(quote.percent_change.raw * 100.0);
            if(change < 0){
                colorCode = ColorResources.card_finance_red;
            } else if (change > 0) {
                colorCode = ColorResources.card_finance_green;
            } else {
                colorCode = ColorResources.card_finance_blue;
            }
            // The variation text and the indicator bar always share one color.
            variationView.setTextColor(getResources().getColor(colorCode));
            indicatorPaint.setColor(getResources().getColor(colorCode));

            for(int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE keeps the children's layout space, so an empty slot keeps the row's
            // height.
            for(int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

        // call onDraw
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both bars are drawn only for a filled slot, matching the child visibility set in
        // setQuote.
        if(quote != null) {
            canvas.drawRect(indicatorRect, indicatorPaint);
            canvas.drawRect(separatorRect, separatorPaint);
        }
    }


    @Override
    public void onClick(View v) {
        if (quote != null) {
            // MessageFormat puts the symbol into placeholder {0} of each template. A null template
            // gives a null Uri, and both Uris go to handleDeepLink along with the card from
            // getCard.
            Uri appUri = (card.getQuoteDeeplink() != null) ? Uri.parse(MessageFormat.format(card.getQuoteDeeplink(), quote.symbol)) : null;
            Uri externalUri = (card.getQuoteUrl() != null) ? Uri.parse(MessageFormat.format(card.getQuoteUrl(), quote.symbol)) : null;
            CardManager.getInstance().handleDeepLink(getContext(), getCard(), appUri, externalUri, true);
        }
    }

    public FinanceCard getCard() {
        return card;
    }

    public void setCard(FinanceCard card) {
        this.card = card;
    }
}
