package com.yahoo.android.cards.cards.horoscope.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;

/**
 * One page of the horoscope card: the sign's icon, name and period, and the reading.
 */
public class HoroscopePageView extends LinearLayout {

    public HoroscopePageView(Context context) {
        super(context);
    }

    public HoroscopePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoroscope(Horoscope horoscope) {
        ((ImageView) findViewById(CardsViewIds.horoscope_image)).setImageResource(HoroscopeSigns.getIcon(horoscope.getSignId()));
        ((TextView) findViewById(CardsViewIds.horoscope_sign_name)).setText(horoscope.getSignName());
        ((TextView) findViewById(CardsViewIds.horoscope_period)).setText(horoscope.getPeriod());
        ((TextView) findViewById(CardsViewIds.horoscope_description_textview)).setText(horoscope.getMessage());
    }
}
