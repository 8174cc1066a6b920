package com.nuance.nmdp.speechkit;

/**
 * Stand-in for Nuance SpeechKit (not served by a registry): a sound played around recording.
 */
public final class Prompt {
    final int resourceId;

    Prompt(int resourceId) {
        this.resourceId = resourceId;
    }
}
