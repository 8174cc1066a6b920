package com.yahoo.mobile.client.android.sdk.finance.model;

/**
 * The names of a YQL response's envelope.
 */
public enum Identifier {
    query("query"),
    results("results"),
    created("created"),
    lang("lang"),
    item("item"),
    unknown("");

    public final String identifierName;

    Identifier(String identifierName) {
        this.identifierName = identifierName;
    }

    /** @return the identifier of the name, or unknown. */
    public static Identifier identify(String name) {
        for (Identifier id : values()) {
            if (id.identifierName.equals(name)) {
                return id;
            }
        }
        return unknown;
    }
}
