package com.adobe.mediacore.metadata;

/** Stand-in for the Adobe Primetime engine's resource metadata (not served); the SDK passes none. */
public interface Metadata { }
