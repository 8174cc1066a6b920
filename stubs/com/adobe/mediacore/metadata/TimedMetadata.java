package com.adobe.mediacore.metadata;

/** Stand-in for the Adobe Primetime engine's timed metadata (not served); the Android engine has none. */
public final class TimedMetadata { }
