/*
 * Holds a settings row's four child views; HoroscopeSettingsAdapter stores it in the row's tag.
 */
package com.yahoo.android.cards.cards.horoscope.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView image;
    TextView period;
    TextView signName;
    ImageView checkImage;
}
