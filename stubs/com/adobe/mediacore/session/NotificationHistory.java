package com.adobe.mediacore.session;

import com.adobe.mediacore.MediaPlayerNotification;

import java.util.ArrayList;
import java.util.List;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the notifications of the dispatched events, in order. */
public final class NotificationHistory {
    private final List<MediaPlayerNotification> notifications = new ArrayList<MediaPlayerNotification>();

    public synchronized void addNotification(MediaPlayerNotification notification) {
        notifications.add(notification);
    }
}
