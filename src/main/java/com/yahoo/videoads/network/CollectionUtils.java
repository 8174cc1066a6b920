package com.yahoo.videoads.network;

import java.util.Map;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
