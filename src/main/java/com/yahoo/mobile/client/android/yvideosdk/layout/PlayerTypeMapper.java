package com.yahoo.mobile.client.android.yvideosdk.layout;

import com.yahoo.mobile.client.android.yvideosdk.config.StreamFormat;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

/**
 * The engine that plays a stream format: HLS on Primetime, MP4 (and an unset format) on Android.
 */
public class PlayerTypeMapper {

    public static PlayerType toPlayerType(StreamFormat format) {
        return format == StreamFormat.HLS ? PlayerType.Primetime : PlayerType.Android;
    }
}
