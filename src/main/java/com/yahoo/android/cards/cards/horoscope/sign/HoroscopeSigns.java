/*
 * Maps the three-letter sign ids from the feed JSON to large-icon, small-icon and period-string
 * resources through three static tables filled once at class load. It also reads and writes the
 * user's preferred sign id in the card manager's shared preferences. The same twelve ids key all
 * three tables. A lookup with an unknown or null id finds no entry, and unboxing that null Integer
 * throws NullPointerException. The preferred sign falls back to "ARI" when there are no
 * preferences or nothing is stored.
 */
package com.yahoo.android.cards.cards.horoscope.sign;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.fetch.CardManager;

import java.util.HashMap;
import java.util.Map;

public class HoroscopeSigns {
    private static Map<String, Integer> icons = null;
    private static Map<String, Integer> smallIcons = null;
    private static Map<String, Integer> periods = null;

    static { // matching zodiac sign i.e, ID in JSON to the drawable
        icons = new HashMap<String, Integer>();
        icons.put("ARI", DrawableResources.icn_aries);
        icons.put("AQU", DrawableResources.icn_aquarius);
        icons.put("CAN", DrawableResources.icn_cancer);
        icons.put("CAP", DrawableResources.icn_capricorn);
        icons.put("GEM", DrawableResources.icn_gemini);
        icons.put("LEO", DrawableResources.icn_leo);
        icons.put("LIB", DrawableResources.icn_libra);
        icons.put("PIS", DrawableResources.icn_pisces);
        icons.put("SAG", DrawableResources.icn_sagittarius);
        icons.put("SCO", DrawableResources.icn_scorpio);
        icons.put("TAU", DrawableResources.icn_taurus);
        icons.put("VIR", DrawableResources.icn_virgo);

        // Small zodiac signs
        smallIcons = new HashMap<String, Integer>();
        smallIcons.put("ARI", DrawableResources.icn_aries_s);
        smallIcons.put("AQU", DrawableResources.icn_aquarius_s);
        smallIcons.put("CAN", DrawableResources.icn_cancer_s);
        smallIcons.put("CAP", DrawableResources.icn_capricorn_s);
        smallIcons.put("GEM", DrawableResources.icn_gemini_s);
        smallIcons.put("LEO", DrawableResources.icn_leo_s);
        smallIcons.put("LIB", DrawableResources.icn_libra_s);
        smallIcons.put("PIS", DrawableResources.icn_pisces_s);
        smallIcons.put("SAG",
                DrawableResources.icn_sagittarius_s);
        smallIcons.put("SCO", DrawableResources.icn_scorpio_s);
        smallIcons.put("TAU", DrawableResources.icn_taurus_s);
        smallIcons.put("VIR", DrawableResources.icn_virgo_s);

        periods = new HashMap<String, Integer>();
        periods.put("ARI", CardResourceIds.card_horoscope_period_aries);
        periods.put("AQU",
                CardResourceIds.card_horoscope_period_aquarius);
        periods.put("CAN", CardResourceIds.card_horoscope_period_cancer);
        periods.put("CAP",
                CardResourceIds.card_horoscope_period_capricorn);
        periods.put("GEM", CardResourceIds.card_horoscope_period_gemini);
        periods.put("LEO", CardResourceIds.card_horoscope_period_leo);
        periods.put("LIB", CardResourceIds.card_horoscope_period_libra);
        periods.put("PIS", CardResourceIds.card_horoscope_period_pisces);
        periods.put("SAG",
                CardResourceIds.card_horoscope_period_sagittarius);
        periods.put("SCO", CardResourceIds.card_horoscope_period_scorpio);
        periods.put("TAU", CardResourceIds.card_horoscope_period_taurus);
        periods.put("VIR", CardResourceIds.card_horoscope_period_virgo);
    }

    public static int getIcon(String zodiacId) {
        // Unboxing the map result throws NullPointerException for an id not in the table,
        // including null.
        return icons.get(zodiacId);
    }

    public static int getSmallIcon(String zodiacId) {
        return smallIcons.get(zodiacId);
    }

    public static String getPeriod(Context context, String zodiacId) {
        // An unknown id fails at unboxing, before any resource lookup; a known id such as "LEO"
        // resolves card_horoscope_period_leo.
        return context.getResources().getString(periods.get(zodiacId));
    }

    public static String getPreferredSign() {
        // When the manager has no preferences, "ARI" is returned without reading storage;
        // otherwise the stored value is returned, with "ARI" as the default.
        SharedPreferences preferences = CardManager.getInstance().getPrefs();
        return preferences == null ? "ARI" :
                preferences.getString("preferred_sign", "ARI");
    }

    public static void setPreferredSign(String signId) {
        SharedPreferences preferences = CardManager.getInstance().getPrefs();
        // A null preferences object or null id makes this a no-op. apply() updates the in-memory
        // preferences at once and writes to disk later, so a getPreferredSign call right after
        // sees the new id.
        if (preferences != null && signId != null) {
            preferences.edit().putString("preferred_sign", signId).apply();
        }
    }
}
