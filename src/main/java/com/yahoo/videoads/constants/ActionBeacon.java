package com.yahoo.videoads.constants;

/** VAST 2.0 tracking events of viewer actions, kept in AdInstance.getActionUrls(). */
public enum ActionBeacon {
    mute,
    unmute,
    pause,
    resume,
    rewind,
    expand,
    collapse,
    acceptInvitation,
    close;

    public static boolean contains(String name) {
        for (ActionBeacon event : values()) {
            if (event.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
