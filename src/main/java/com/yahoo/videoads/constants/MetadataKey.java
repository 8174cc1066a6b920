package com.yahoo.videoads.constants;

/** Keys of the bootstrap metadata: three ad-call URLs and two periods in seconds. */
public enum MetadataKey {
    PREROLLURL,
    BMPRURL,
    CLUBURL,
    FREEUSERPERIOD,
    LOADERPERIOD
}
