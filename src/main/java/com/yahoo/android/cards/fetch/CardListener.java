package com.yahoo.android.cards.fetch;

/**
 * Listener registered through CardManager.addListener; held by weak reference.
 */
public abstract class CardListener {
}
