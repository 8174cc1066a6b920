package com.yahoo.videoads.adnetwork;

import com.yahoo.videoads.core.AdCallMetadata;

/** Builds the ad-call URL of one ad network. */
public interface AdNetwork {
    String getAdUrl(AdCallMetadata adCallMetadata);
}
