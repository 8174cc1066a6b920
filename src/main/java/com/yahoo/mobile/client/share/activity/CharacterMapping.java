package com.yahoo.mobile.client.share.activity;

import java.util.HashMap;

/**
 * Maps each index, as a character, to the character at that index in
 * {@link BaseWebViewActivity#CHARACTERS}.
 */
final class CharacterMapping extends HashMap<Character, Character> {

    /**
     * A constructor for CharacterMapping
     */
    CharacterMapping() {
        for(int i = 0; i< BaseWebViewActivity.CHARACTERS.length; ++i) {
            // Key (char) i maps to CHARACTERS[i], so keys run from (char) 0 to length - 1.
            this.put((char) i, BaseWebViewActivity.CHARACTERS[i]);
        }
    }
}
