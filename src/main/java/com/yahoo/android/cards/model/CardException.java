/*
 * Checked exception raised by card loading code, carrying a message and optionally the underlying
 * cause.
 */
package com.yahoo.android.cards.model;

public class CardException extends Exception {

    public CardException(String message) {
        super(message);
    }

    public CardException(String message, Exception e) {
        super(message, e);
    }
}
