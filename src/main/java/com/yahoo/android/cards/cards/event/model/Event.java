/*
 * Parses one event JSON object and records whether the event counts as dismissed, either by the
 * server flag or by its ID appearing in the SharedPreferences set that EventCard.dismiss writes. A
 * dismissed event keeps only its ID, and its other fields stay null, so callers such as EventCard
 * must check isDismissed before using it. A live event needs a supported type, a logo with at
 * least one resolution and a parseable start date. Anything else makes the constructor throw
 * CardException. The start date also sets the today and tomorrow flags.
 */
package com.yahoo.android.cards.cards.event.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    /**
     * Maps a provider domain to its display-name string resource. getProviderName falls back to
     * the generic reminder string for any provider not listed, including a null provider.
     */
    private static final Map<String, Integer> PROVIDER_NAMES = new HashMap<String, Integer>(3);

    /**
     * Only these types are accepted. A missing type reads as null, which the set does not contain,
     * so it is rejected as well.
     */
    private static final HashSet<String> SUPPORTED_TYPES = new HashSet<String>(2);

    static {
        PROVIDER_NAMES.put("evite.com", CardResourceIds.card_event_provider_evite);
        PROVIDER_NAMES.put("eventbrite.com", CardResourceIds.card_event_provider_eventbrite);
        PROVIDER_NAMES.put("ticketmaster.com", CardResourceIds.card_event_provider_ticketmaster);

        SUPPORTED_TYPES.add("invite");
        SUPPORTED_TYPES.add("ticket");
    }

    private String provider;

    private String type;

    private String title;

    private String creator;

    private String deeplink;

    private String logoUrl;

    private EventTime startTime;

    private EventTime endTime;

    private EventLocation location;

    private String id;

    /** SharedPreferences set of event IDs which are locally dismissed*/
    private Set<String> dismissedIds;

    /**
     * True when the server flagged the event or its ID is in the local dismissed set. In that case
     * parsing stops right after the ID.
     */
    private boolean dismissed;

    private String eventUrl;

    private String url;

    /**
     * At most one of startsToday and startsTomorrow is set, and both stay false for events before
     * today or later than tomorrow.
     */
    private boolean startsTomorrow;

    private boolean startsToday;

    public Event(JSONObject eventJson) throws CardException {
        if (eventJson == null) {
            throw new CardException("Can not parse the 'event' json, no data");
        }

        try {
            // The ID is read before anything else because isDismissedLocally looks it up.
            id = eventJson.optString("id", null);

            this.dismissed = eventJson.optBoolean("dismissed", false);

            // The dismissal check comes before the required-field parsing. This way a dismissed
            // event with incomplete data is skipped instead of failing the whole card.
            if (this.dismissed || isDismissedLocally()) {
                this.dismissed = true;
            } else {
                provider = eventJson.optString("provider", null);
                type = eventJson.optString("type", null);
                if (!SUPPORTED_TYPES.contains(type)) {
                    throw new CardException("Event Provider type not supported");
                }
                title = eventJson.optString("title", null);
                creator = eventJson.optString("creator", null);
                deeplink = eventJson.optString("deeplink", null);
                // getJSONObject and getJSONArray throw when the logo or its resolutions are
                // absent. The catch below turns that into CardException. Only the first
                // resolution's URL is kept.
                JSONObject logoObj = eventJson.getJSONObject("logo");
                logoUrl = logoObj.getJSONArray("resolutions").getJSONObject(0).getString("url");
                eventUrl = eventJson.optString("event_url", null);
                url = eventJson.optString("url", null);

                String dateStr = eventJson.optString("start_date", null);
                // The start date is required, because EventTime throws on an empty string. An end
                // date is optional, and endTime stays null without one.
                startTime = new EventTime(dateStr);
                updateDayFlags(startTime.getDate());

                dateStr = eventJson.optString("end_date", null);
                if (!Utils.isEmptyString(dateStr)) {
                    endTime = new EventTime(dateStr);
                }

                if (eventJson.has("location")) {
                    JSONObject locationJson = eventJson.getJSONObject("location");
                    location = new EventLocation(locationJson);
                }

            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'event' json", e);
        }

    }

    /**
     * Checks if the event ID is locally dismissed;
     *
     * @return true if the event is local dismissed else false
     */
    private boolean isDismissedLocally() {

        SharedPreferences prefs = CardManager.getInstance().getPrefs();

        /**
         * Check if the event ID is in the set of locally dismissed event IDs
         * */
        dismissedIds = prefs.getStringSet("yahoocards.EventCardSetKey", null);

        // An event with no ID is never treated as locally dismissed.
        if (dismissedIds != null && !Utils.isEmptyString(id) && dismissedIds.contains(id)) {
            return true;
        }

        return false;
    }

    /**
     * This method updates the event date information relative to todays date.
     *
     * @param eventDate
     *            The date of an event.
     */
    private void updateDayFlags(Date eventDate) {
        // The calendar is moved to the start of the current day and then stepped forward one day
        // at a time. If now is 15:00, an event at 20:00 today falls before tomorrow's midnight and
        // gets startsToday. So does one at 09:00 earlier today, since it is still after today's
        // midnight. An event at 10:00 tomorrow falls before the midnight after tomorrow and gets
        // startsTomorrow.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        if (eventDate.after(cal.getTime())) {
            cal.add(Calendar.DATE, 1);
            if (eventDate.before(cal.getTime())) {
                startsToday = true;
            } else {
                cal.add(Calendar.DATE, 1);
                if (eventDate.before(cal.getTime())) {
                    startsTomorrow = true;
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public EventTime getStartTime() {
        return startTime;
    }

    public EventTime getEndTime() {
        return endTime;
    }

    public EventLocation getLocation() {
        return location;
    }

    public String getProviderName(Context context) {
        if (PROVIDER_NAMES.containsKey(getProvider())) {
            return context.getResources().getString(PROVIDER_NAMES.get(getProvider()));
        }
        return context.getResources().getString(CardResourceIds.card_event_reminder);
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * @return the startsTomorrow
     */
    public boolean startsTomorrow() {
        return startsTomorrow;
    }

    /**
     * @return the startsToday
     */
    public boolean startsToday() {
        return startsToday;
    }

}
