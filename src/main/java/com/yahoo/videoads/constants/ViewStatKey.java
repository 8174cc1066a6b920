package com.yahoo.videoads.constants;

/** Keys of the view statistics in AdCallMetadata. */
public enum ViewStatKey {
    SecondsContentViewed,
    SecondsNFLContentViewed,
    NumOfVevoClips,
    NumOfWarnerClips
}
