/*
 * Holds a network's mobile country and network codes and a network list, and formats them once
 * into the string that toString returns.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import java.text.MessageFormat;

public class CarrierInfo
{

    private static final MessageFormat USER_AGENT_FORMAT = new MessageFormat("DI/1.0 ({0}; {1}; {2})");
    public final String mcc;
    public final String mnc;
    public final String networks;
    private final String userAgent;

    CarrierInfo(String s, String s1, String s2)
    {
        mcc = s;
        mnc = s1;
        networks = s2;
        // For mcc 310, mnc 260 and networks [13, WIFI], this yields DI/1.0 (310; 260; [13, WIFI]).
        userAgent = USER_AGENT_FORMAT.format(new String[] {
            s, s1, s2
        });
    }

    @Override
    public String toString()
    {
        return userAgent;
    }

}
