package com.yahoo.videoads.common;

/** LMS ids with their own ad-call rules. */
public class LmsIds {
    public static final String NFL = "NFL";
}
