package com.yahoo.platform.mobile.common;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends requests to the push agent; the agent answers by broadcast
 * (com.yahoo.snp.android.GET_APP_TOKEN_RSP for an app token request). The agent is not part of
 * this app: a plain stand-in that broadcasts the request in this app's package.
 */
public class RequestSender {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * @return the id of the request
     */
    public static int send(int type, boolean sync, Context context) {
        int id = nextId.getAndIncrement();
        context.sendBroadcast(new Intent("com.yahoo.snp.android.REQUEST").setPackage(context.getPackageName())
                .putExtra("type", type).putExtra("sync", sync).putExtra("requestId", id));
        return id;
    }
}
