package com.yahoo.videoads.constants;

/** Keys of AdConfig.lmsData. */
public enum KeyName {
    lmsId,
    spaceId
}
