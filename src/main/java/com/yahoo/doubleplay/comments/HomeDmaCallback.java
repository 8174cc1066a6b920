/*
 * Listener passed with the home DMA token request in PushNotificationManager.updateHomeDma; it
 * keeps a manager reference but ignores every result code.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.platform.mobile.crt.service.push.ResultCode;
import com.yahoo.platform.mobile.crt.service.push.ResultListener;

class HomeDmaCallback implements ResultListener {

    final PushNotificationManager manager;

    HomeDmaCallback(PushNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ResultCode resultCode) {
        // the result is not used
    }

}
