package com.yahoo.mobile.client.share.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of account sessions, looked up by YID or username.
 */
class AccountRegistry {

    // Maps YID or login to AccountSessionApi
    private Map<String, AccountSessionApi> entries = new ConcurrentHashMap<String, AccountSessionApi>();

    AccountRegistry() {
    }

    boolean contains(String key) {
        if (key == null) {
            return false;
        }

        // See if we can find an exact match
        AccountSessionApi session = entries.get(key);

        // Search for yid, username combination 
        if (session == null) {
            for (AccountSessionApi fromMap : entries.values()) {
                if (fromMap == null) {
                    continue;
                }

                if (key.equals(fromMap.getYid())) {
                    return true;
                }
                if (key.equals(fromMap.getUsername())) {
                    return true;
                }
            }
            return false;
        }

        // Found exact match from yid/username key
        return true;
    }

    AccountSessionApi get(String key) {
        if (key == null) {
            return null;
        }

        // See if we can find an exact match
        AccountSessionApi session = entries.get(key);

        // Search for yid, username combination 
        if (session == null) {
            for (AccountSessionApi fromMap : entries.values()) {
                if (fromMap == null) {
                    continue;
                }

                if (key.equals(fromMap.getYid())) {
                    session = fromMap;
                    break;
                }
                if (key.equals(fromMap.getUsername())) {
                    session = fromMap;
                    break;
                }
            }
        }

        return session;
    }

    void put(String key, AccountSessionApi session) {
        if (key == null) {
            return;
        }

        // Check for an exact match
        if (entries.get(key) == null) {
            // Search for a yid, username combination
            for (Map.Entry<String,AccountSessionApi> entry : entries.entrySet()) {
                AccountSessionApi fromMap = entry.getValue();
                if (fromMap == null) {
                    continue;
                }

                if (key.equals(fromMap.getYid())) {
                    entries.put(entry.getKey(), session);
                    return;
                }
                if (key.equals(fromMap.getUsername())) {
                    entries.put(entry.getKey(), session);
                    return;
                }
            }

            // No matches found, create new entry
            entries.put(key, session);
        }
        else {
            entries.put(key, session);
        }
    }

    void remove(String key) {
        if (key == null) {
            return;
        }

        // Remove the exact match
        AccountSessionApi existing = entries.get(key);
        if (existing != null) {
            entries.remove(key);
        }

        // Search/remove for a yid/username combination
        for (Map.Entry<String,AccountSessionApi> entry : entries.entrySet()) {
            AccountSessionApi fromMap = entry.getValue();
            if (fromMap == null) {
                // Clean up entries with no userdata
                entries.remove(entry.getKey());
            }
            else if (key.equals(fromMap.getYid())) {
                entries.remove(entry.getKey());
            }
            else if (key.equals(fromMap.getUsername())) {
                entries.remove(entry.getKey());
            }
        }
    }

    void clear() {
        entries.clear();
    }
}
