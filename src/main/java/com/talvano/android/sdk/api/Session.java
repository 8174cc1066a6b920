package com.talvano.android.sdk.api;

/**
 * A named session model.<br>
 *
 */
public interface Session extends Named {

}
