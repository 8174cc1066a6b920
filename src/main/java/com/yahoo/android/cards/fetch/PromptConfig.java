/*
 * Holds the minimum time between install prompts, which CardManager.shouldShowPrompt reads.
 * intervalMs defaults to 0.
 */
package com.yahoo.android.cards.fetch;

public class PromptConfig {

    public long intervalMs;

    final CardManager manager;

    public PromptConfig(CardManager cardManager) {
        manager = cardManager;
    }

}
