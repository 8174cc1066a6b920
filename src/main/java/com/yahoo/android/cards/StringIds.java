/*
 * Names three consecutive int constants, 2131623936 to 2131623938, which javac inlines into every
 * class that reads them.
 */
package com.yahoo.android.cards;

public final class StringIds {
    public static final int card_flight_route_time_in_hours = 2131623936;
    public static final int card_flight_route_time_in_minutes = 2131623937;
    public static final int card_parcel_prompt_text = 2131623938;
}
