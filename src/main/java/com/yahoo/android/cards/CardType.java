package com.yahoo.android.cards;

/**
 * The card types an app can load alone, each with the type name the cards server uses.
 */
public enum CardType {
    WEATHER("weather"),
    DIGEST("digest"),
    FINANCE("finance");

    private final String typeName;

    CardType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The server's type name of this card.
     */
    public String getTypeName() {
        return typeName;
    }
}
