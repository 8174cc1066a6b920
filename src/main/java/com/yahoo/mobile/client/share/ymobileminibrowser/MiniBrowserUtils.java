/*
 * Declares a final class with no members and no behavior.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

public final class MiniBrowserUtils {

}
