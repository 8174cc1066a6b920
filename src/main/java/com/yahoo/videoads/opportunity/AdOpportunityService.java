package com.yahoo.videoads.opportunity;

import com.yahoo.videoads.adnetwork.AdNetworkFactory;
import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.core.AdConfig;

/**
 * An ad can be placed when the MVID named a network that AdNetworkFactory can build the call for,
 * with a URL template to build it from.
 */
public class AdOpportunityService {

    private static final AdOpportunityService instance = new AdOpportunityService();

    public static AdOpportunityService getInstance() {
        return instance;
    }

    public boolean hasAdOpportunity(AdCallMetadata adCallMetadata) {
        return adCallMetadata != null && AdNetworkFactory.createAdNetwork() != null
                && AdConfig.urlTemplate != null && AdConfig.urlTemplate.length() > 0;
    }
}
