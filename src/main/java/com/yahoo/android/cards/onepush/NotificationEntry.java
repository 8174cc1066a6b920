/*
 * Tracked state for one flight: the id used to post and cancel its notification and as its
 * PendingIntent request code, plus how many updates it has received.
 */
package com.yahoo.android.cards.onepush;

class NotificationEntry {

    final FlightStatusNotifier owner;

    int notificationId;

    int count;

    public NotificationEntry(FlightStatusNotifier owner, int notificationId, int count) {
        super();
        this.owner = owner;
        this.notificationId = notificationId;
        this.count = count;
    }
}
