package com.yahoo.mobile.client.android.snoopy.partner;

/**
 * Partner meta-data of the installation.
 */
class MetaInfo {
    String partnerId;
    String campaignId;
    String partnerName;
    String hsPart;
}
