/*
 * Insertion-ordered card list whose add, accepts and remove calls each lock on the CardList
 * instance.
 */
package com.yahoo.android.cards.model;

import java.util.LinkedList;

public class CardList {

    final LinkedList<Card> cards = new LinkedList<Card>();

    public void add(Card card) {
        synchronized (this) {
            cards.add(card);
        }
    }

    /**
     * Returns the internal list itself, so access through it skips that lock.
     */
    public LinkedList<Card> getCards() {
        return cards;
    }

    public boolean accepts(Card card) {
        synchronized (this) {
            return cards.contains(card);
        }
    }

    public boolean remove(Card card) {
        synchronized (this) {
            return cards.remove(card);
        }
    }
}
