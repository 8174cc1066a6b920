package com.yahoo.platform.mobile.crt.service.push;

import android.os.Bundle;

/**
 * Receives the broadcasts of a push channel: GCM messages, or the TCP agent's actions.
 */
interface EventListener {
    void handleMessage(String action, Bundle extras);
}
