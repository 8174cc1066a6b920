package com.yahoo.videoads.logging;

/**
 * Audience of a log line. YmaLog writes a line only when its level does not sort after the global
 * level, so WHOLE_WORLD lines are always written and YAHOO_SENSITIVE lines only when the global
 * level is YAHOO_SENSITIVE.
 */
public enum LogLevel {
    WHOLE_WORLD,
    YAHOO_SENSITIVE;

    private static LogLevel level = WHOLE_WORLD;

    public static LogLevel getLevel() {
        return level;
    }

    public static void setLevel(LogLevel newLevel) {
        level = newLevel;
    }
}
