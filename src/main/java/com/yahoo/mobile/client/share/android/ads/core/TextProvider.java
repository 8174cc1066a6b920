/*
 * Supplies text for a given locale along with an int priority.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface TextProvider
{
    String getText(String locale);
    int getPriority();
}
