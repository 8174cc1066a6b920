package com.yahoo.android.cards;

/**
 * The card types an app can load alone, each with the type name the cards server uses.
 */
public enum CardType {
    WEATHER("weather"),
    DIGEST("digest"),
    FINANCE("finance");

    private final String settings;

    CardType(String settings) {
        this.settings = settings;
    }

    /**
     * The server's type name of this card.
     */
    public String getSettings() {
        return settings;
    }
}
