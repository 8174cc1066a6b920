package com.yahoo.videoads.constants;

import java.util.Arrays;
import java.util.List;

/** Identifiers bootstrapSDK accepts, and the device type it records. */
public class SdkConfig {
    public static final List<String> identifiers = Arrays.asList("NFL");
    public static String deviceType = null;
}
