package com.yahoo.videoads.constants;

import java.util.HashMap;

/** Bootstrap values, keyed "<identifier>_<MetadataKey>". */
public class MetadataStore {
    public static HashMap<String, String> urlMetadata = new HashMap<String, String>();
    public static HashMap<String, Integer> timeMetadata = new HashMap<String, Integer>();
}
