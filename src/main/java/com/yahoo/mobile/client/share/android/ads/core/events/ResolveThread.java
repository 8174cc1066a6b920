/*
 * Follows the install URL's redirects on its own thread and keeps that thread alive until
 * ResolveCallback reports a result, so TimeoutThread can bound the wait with join. The stored
 * cookie, if non-empty, is handed to RedirectFollower as a Cookie header.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

final class ResolveThread extends Thread {

    final InstallerLauncher owner;

    @Override
    public void run()
    {
        URL url;
        try
        {
            url = new URL(owner.installUrl);
        }
        catch(MalformedURLException malformedurlexception)
        {
            // A malformed installUrl is reported and the thread ends without a callback, so
            // finalUrl is not set and launchInstaller uses appId.
            owner.controller.getEventLogger().onError(owner.adUnit, 103002, owner.installUrl, owner.trackingFlag);
            return;
        }
        List<Header> list = new ArrayList<Header>();
        String s = owner.controller.getCookie();
        if(!StringUtils.isEmpty(s))
            list.add(new BasicHeader("Cookie", s));
        Object lock = new Object();
        boolean done[] = {
            false
        };
        (new RedirectFollower(owner.controller, url, list, true, new ResolveCallback(this, lock, done), owner.adUnit)).restart(2);
        // Block until the callback reports that the redirects were followed
        synchronized(lock)
        {
            while(!done[0])
                try
                {
                    lock.wait();
                }
                catch(InterruptedException interruptedexception)
                {
                    // An interrupt only prints the trace; the loop checks done again and keeps
                    // waiting, so this thread ends only after the callback runs.
                    interruptedexception.printStackTrace();
                }
        }
    }

    ResolveThread(InstallerLauncher installerlauncher)
    {
        super();
        owner = installerlauncher;
    }
}
