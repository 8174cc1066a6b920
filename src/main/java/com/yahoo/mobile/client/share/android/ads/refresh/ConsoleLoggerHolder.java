package com.yahoo.mobile.client.share.android.ads.refresh;

/**
 * Holds an instance of ConsoleLogger that's initialized when ConsoleLoggerHolder is loaded.
 * To retrieve the ConsoleLogger, {@code ConsoleLoggerHolder.INSTANCE} should be used.
 *
 */
final class ConsoleLoggerHolder {
    /**
     * Created once when the holder class is initialized, on the first getInstance call.
     */
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();
}
