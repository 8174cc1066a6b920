/*
 * Delegates the ad-opportunity check for an ad call to the shared AdOpportunityService instance
 * and returns its answer unchanged.
 */
package com.yahoo.videoads.network;

import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.opportunity.AdOpportunityService;

public class AdOpportunityChecker {

    public Boolean isOpportunityAvailable(AdCallMetadata adCallMetadata) {
        return AdOpportunityService.getInstance().hasAdOpportunity(adCallMetadata);
    }
}
