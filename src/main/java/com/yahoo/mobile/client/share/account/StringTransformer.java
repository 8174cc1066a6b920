package com.yahoo.mobile.client.share.account;

/**
 * Converts a string to another string after performing implementation-specific operations.
 */
public interface StringTransformer {
    
    /**
     * Transform a YID into a token.
     * @param yid User's YID
     * @return Token
     */
    String transform(String yid);
}
