/*
 * Keeps one Volley RequestQueue, created lazily on the first getInstance call and bound to the
 * application context, and tags requests before queueing them.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AccountRequestManager {
        
    private static AccountRequestManager instance;
    
    public static synchronized AccountRequestManager getInstance(Context context){
        if(instance==null){
            instance = new AccountRequestManager(context);
        }
        return instance;
    }
    
    private Context context;
    private RequestQueue requestQueue;
    
    /**
     * Keeps only the application context, so the long-lived singleton and its queue never hold on
     * to an Activity.
     */
    public AccountRequestManager(Context context){
        //Use the application context of the context
        this.context = context.getApplicationContext();
        //Initialize the request queue
        requestQueue = Volley.newRequestQueue(this.context);
    }
    
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
    
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag is replaced with a default, so every queued request carries a tag
        // that RequestQueue.cancelAll can match.
        req.setTag(TextUtils.isEmpty(tag) ? "AccountVolleyAPI" : tag);
        getRequestQueue().add(req);
    }   
}
