/*
 * Starts resolving the install URL and waits for whatever remains of the launcher's timeout. It
 * then posts the message that makes TimeoutHandler launch the installer, whether resolving
 * finished, timed out or was interrupted.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.os.Message;

final class TimeoutThread extends Thread {

    final InstallerLauncher owner;

    @Override
    public void run()
    {
        ResolveThread resolvethread = new ResolveThread(owner);
        resolvethread.start();
        owner.logger.logWarning("ymad2", "[tumThread] atfu fired");
        try
        {
            // With a 3000 ms timeout and 200 ms already gone, this waits up to 2800 ms. At 10 ms
            // or less it skips the wait, which also keeps join away from 0, which waits without
            // limit, and from negative values, which throw.
            long l = owner.timeoutMillis - (System.currentTimeMillis() - owner.startTime);
            owner.logger.logInfo("ymad2", (new StringBuilder()).append("[tumThread] wait for ").append(l).append("ms").toString());
            if(l > 10L)
                resolvethread.join(l);
        }
        catch(InterruptedException interruptedexception)
        {
            owner.logger.logWarning("ymad2", interruptedexception.getMessage(), interruptedexception);
        }
        // Hand over to the handler once resolving finished or timed out
        Message message = Message.obtain();
        message.what = 2;
        owner.handler.sendMessage(message);
    }

    TimeoutThread(InstallerLauncher installerlauncher)
    {
        super();
        owner = installerlauncher;
    }
}
