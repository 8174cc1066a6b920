/*
 * Runs launchInstaller on this Handler's Looper thread when a message with what 2 arrives; other
 * messages are ignored.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final InstallerLauncher owner;

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2:
            owner.launchInstaller();
            break;

        default:
            break;
        }
    }

    TimeoutHandler(InstallerLauncher installerlauncher)
    {
        super();
        owner = installerlauncher;
    }
}
