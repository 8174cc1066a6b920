package com.yahoo.android.sharing;

/**
 * Wrapper for the String to be shared.
 */
public class PlainShareContent extends ShareContent {


}
