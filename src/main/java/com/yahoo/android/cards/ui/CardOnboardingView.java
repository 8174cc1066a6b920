package com.yahoo.android.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;

/**
 * A prompt shown on a card: a message (card_onboarding_msg) that may be tapped, and a close
 * button (card_onboarding_view_close_btn) that hides the prompt.
 */
public class CardOnboardingView extends LinearLayout {
    private TextView message;

    public CardOnboardingView(Context context) {
        super(context);
    }

    public CardOnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardOnboardingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        message = (TextView) findViewById(CardsViewIds.card_onboarding_msg);
        View close = findViewById(CardsViewIds.card_onboarding_view_close_btn);
        if (close != null) {
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(View.GONE);
                }
            });
        }
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setMessageClickListener(OnClickListener listener) {
        message.setOnClickListener(listener);
    }
}
