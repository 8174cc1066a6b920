package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

/**
 * The bottom line of a header card: the title of the card's app, which opens the app (or offers to
 * install it) when tapped.
 */
public class StreamHeaderBottomView extends LinearLayout implements View.OnClickListener {

    private final TextView titleText;
    private Card card;

    public StreamHeaderBottomView(Context context) {
        this(context, null);
    }

    public StreamHeaderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void bind(Card card) {
        this.card = card;
        titleText.setText(card == null ? "" : card.getTitle(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (card != null) {
            String deeplink = card.getDeeplink();
            BigTopCardManager.getInstance().openCard(getContext(), card,
                    deeplink == null ? null : Uri.parse(deeplink), deeplink);
        }
    }
}
