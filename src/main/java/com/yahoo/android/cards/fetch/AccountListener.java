package com.yahoo.android.cards.fetch;

/**
 * Notified of account updates.
 */
public interface AccountListener {
    
    /**
     * Callback with sessionId. Indicates account update.
     */
    public void onAccountUpdate(String sessionId, String loadSource);
}
