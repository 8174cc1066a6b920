package com.talvano.android.sdk.api;

/**
 * Data source of input audio<br>
 * 
 * This is a marker interface at this time.
 *
 */
public interface AudioSource {

}
