/*
 * Orders cards for display: visible cards come before hidden ones, visible cards rank by their
 * slot in the saved order, and hidden cards compare equal. It reads visibility and order from
 * CardPreferences on every comparison.
 */
package com.yahoo.android.cards.util;

import com.yahoo.android.cards.model.Card;

import java.util.ArrayList;
import java.util.Comparator;

class CardOrderComparator implements Comparator<Card> {

    @Override
    public int compare(Card card1, Card card2) {
        return compareCards(card1, card2);
    }

    public int compareCards(Card card1, Card card2) {
        int cardOrderComp = 0;
        ArrayList<String> cardOrder = CardPreferences.getCardOrder();

        if (CardPreferences.isCardVisible(card1.getKey()) && CardPreferences.isCardVisible(card2.getKey())) {
            // A card missing from the saved order ranks by its own index minus
            // CardPreferences.orderOffset; for example, index 5 with 2 hidden cards gives rank 3,
            // equal to saved slot 3.
            int ci1 = cardOrder.contains(card1.getId()) ? cardOrder.indexOf(card1.getId()) : card1
                    .getIndex() - CardPreferences.orderOffset;
            int ci2 = cardOrder.contains(card2.getId()) ? cardOrder.indexOf(card2.getId()) : card2
                    .getIndex() - CardPreferences.orderOffset;
            cardOrderComp = ci1 - ci2;
        } else if (!CardPreferences.isCardVisible(card1.getKey()) && !CardPreferences.isCardVisible(card2.getKey())) {
            // Two hidden cards compare equal, so a stable sort keeps their relative order.
            cardOrderComp = 0;
        } else {
            // Exactly one card is visible here, and that card sorts first.
            cardOrderComp = CardPreferences.isCardVisible(card1.getKey()) ? -1 : 1;
        }

        return cardOrderComp;
    }

}
