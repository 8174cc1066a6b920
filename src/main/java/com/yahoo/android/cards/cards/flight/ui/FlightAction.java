/*
 * Single-method contract for a user action on a flight card, run through perform.
 */
package com.yahoo.android.cards.cards.flight.ui;

interface FlightAction {
    public abstract void perform();
}
