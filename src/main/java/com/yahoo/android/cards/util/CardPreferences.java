/*
 * Stores per-card visibility and the user's card order in the CardManager shared preferences, and
 * applies that order to a CardList. applyCardOrder sorts with CardOrderComparator, which reads
 * getCardOrder, isCardVisible and orderOffset. For that reason countHiddenCards should run first,
 * so orderOffset matches the list. The saved order is also cached in memory after it is first read
 * or saved.
 */
package com.yahoo.android.cards.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CardPreferences {

    /**
     * Both keys end with the default locale's country code, so each country keeps its own order
     * and visibility settings; visibility keys also append the card key.
     */
    private static final String orderPrefKey = "yahoocards.CardOrder" + Locale.getDefault().getCountry();
    private static final String visibilityPrefKey = "yahoocards.CardVisible" + Locale.getDefault().getCountry();

    /**
     * Holds the hidden-card count from the latest countHiddenCards call; the comparator uses it
     * for cards missing from the saved order.
     */
    static int orderOffset = 0;
    private static CardOrderComparator orderComparator = new CardOrderComparator();
    /**
     * Kept only in memory; duplicates are not filtered, and getRegisteredCards returns this same
     * list.
     */
    private static ArrayList<String> registeredCardKeys = new ArrayList<String>();
    private static ArrayList<String> cachedCardOrder = null;
    private static Map<String, Integer> labelResIds = new HashMap<String, Integer>();

    static {
        labelResIds.put("flight", CardResourceIds.cards_settings_label_flight);
        labelResIds.put("local", CardResourceIds.cards_settings_label_local);
        labelResIds.put("event", CardResourceIds.cards_settings_label_event);
        labelResIds.put("package", CardResourceIds.cards_settings_label_parcel);
        labelResIds.put("weather", CardResourceIds.cards_settings_label_weather);
        labelResIds.put("digest", CardResourceIds.cards_settings_label_digest);
        labelResIds.put("sports", CardResourceIds.cards_settings_label_sports);
        labelResIds.put("screen", CardResourceIds.cards_settings_label_screen);
        labelResIds.put("flickr", CardResourceIds.cards_settings_label_flickr);
        labelResIds.put("finance", CardResourceIds.cards_settings_label_finance);
        labelResIds.put("horoscope", CardResourceIds.cards_settings_label_horoscope);
    }

    /**
     * Falls back to the card key itself when no label resource is mapped.
     */
    public static String getCardLabel(Context context, String cardKey) {
        String cardLabel = cardKey;
        if (labelResIds.containsKey(cardKey)) {
            cardLabel = context.getString(labelResIds.get(cardKey));
        }
        return cardLabel;
    }

    public static boolean isCardVisible(String cardKey) {
        // An empty key, or a key whose visibility was never set, counts as visible.
        boolean isCardVisible = true;
        if (!Utils.isEmptyString(cardKey)) {
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            isCardVisible = prefs.getBoolean(visibilityPrefKey + cardKey, true);
        }
        return isCardVisible;
    }

    public static void setCardVisible(String cardKey, boolean isVisible) {
        if (!Utils.isEmptyString(cardKey)) {
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            SharedPreferences.Editor e = prefs.edit();
            e.putBoolean(visibilityPrefKey + cardKey, isVisible);
            // commit writes synchronously, so the new value is stored before this method returns.
            e.commit();
        }
    }

    public static void registerCard(String cardKey) {
        registeredCardKeys.add(cardKey);
    }

    public static ArrayList<String> getRegisteredCards() {
        return registeredCardKeys;
    }

    /**
     * Returns null when nothing is cached or stored. The returned list is the cache itself, so a
     * caller's changes alter the cached order.
     */
    static ArrayList<String> getCardOrder() {
        ArrayList<String> cardOrder = null;
        if (!Utils.isEmptyList(cachedCardOrder)) {
            cardOrder = cachedCardOrder;
        } else {
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            String orderString = prefs.getString(orderPrefKey, null);
            if (!Utils.isEmptyString(orderString)) {
                // Ids must not contain commas; for example, "weather,flight" splits into [weather,
                // flight].
                String[] orderSegments = orderString.split(",");
                cachedCardOrder = new ArrayList<String>(Arrays.asList(orderSegments));
                cardOrder = cachedCardOrder;
            }
        }
        return cardOrder;
    }

    public static void saveCardOrder(ArrayList<String> cardOrder) {
        // A null or empty list is ignored, so this method cannot clear a saved order.
        if (!Utils.isEmptyList(cardOrder)) {
            // The caller's list becomes the cache without a copy, so later edits to it show up in
            // getCardOrder.
            cachedCardOrder = cardOrder;
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            SharedPreferences.Editor e = prefs.edit();
            String orderString = TextUtils.join(",", cardOrder);
            e.putString(orderPrefKey, orderString);
            e.commit();
        }
    }

    public static ArrayList<String> getEnabledCardIds(CardList cardlist) {
        ArrayList<String> enabledCardIds = new ArrayList<String>();
        if (cardlist != null) {
            // Locks on the list, the same monitor that countHiddenCards and applyCardOrder use.
            synchronized (cardlist) {
                for (Card c : cardlist.getCards()) {
                    if (isCardVisible(c.getKey())) {
                        enabledCardIds.add(c.getId());
                    }
                }
            }
        }
        return enabledCardIds;
    }

    public static void countHiddenCards(CardList cardlist) {
        orderOffset = 0;
        if (cardlist != null && cardlist.getCards().size() != 0) {
            synchronized (cardlist) {
                for (Card c : cardlist.getCards()) {
                    if (!isCardVisible(c.getKey())) {
                        // orderOffset is reset at the start of each call, so it holds this
                        // list's hidden cards only.
                        orderOffset++;
                    }
                }
            }
        }
    }

    public static void applyCardOrder(CardList cardlist) {
        // Without a saved order, the list keeps its current order and indices.
        if (!Utils.isEmptyList(getCardOrder())) {
            synchronized (cardlist) {
                // Each comparison reads preferences and the saved order again.
                Collections.sort(cardlist.getCards(), orderComparator);
                int idx = 0;
                for (Card c : cardlist.getCards()) {
                    // Indices are renumbered 0 to n-1 in the new order, and the comparator later
                    // uses them for cards missing from the saved order.
                    c.setIndex(idx);
                    idx++;
                }
            }
        }
    }
}
