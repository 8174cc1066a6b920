/*
 * Picks the ad network implementation whose AdNetworkType string form equals
 * AdConfig.getAdNetworkName(), checking MME, then FREEWHEEL_VAST, then DFP.
 */
package com.yahoo.videoads.adnetwork;

import com.yahoo.videoads.common.AdNetworkType;
import com.yahoo.videoads.core.AdConfig;

public class AdNetworkFactory
{
    public static AdNetwork createAdNetwork()
    {
        AdNetwork adnetwork = null;
        if(AdNetworkType.MME.toString().equals(AdConfig.getAdNetworkName()))
        {
            adnetwork = new MmeAdNetwork();
        }
        else if(AdNetworkType.FREEWHEEL_VAST.toString().equals(AdConfig.getAdNetworkName()))
        {
            adnetwork = new FreeWheelAdNetwork();
        }
        else if(AdNetworkType.DFP.toString().equals(AdConfig.getAdNetworkName()))
        {
            adnetwork = new DfpAdNetwork();
        }
        // Null when the configured name matches none of the three types, so callers must check
        // before use.
        return adnetwork;
    }
}
