package com.yahoo.videoads.constants;

/** Outcome of an ad call. */
public enum AdResultType {
    Ad,
    NoAd
}
