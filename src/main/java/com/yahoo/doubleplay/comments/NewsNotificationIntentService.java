package com.yahoo.doubleplay.comments;

/**
 * Names the extra that carries the content ids of the news notification broadcasts.
 */
final class NewsNotificationIntentService {

    static final String KEY_CONTENT_ID = "key_content_ids";

    private NewsNotificationIntentService() {
    }
}
