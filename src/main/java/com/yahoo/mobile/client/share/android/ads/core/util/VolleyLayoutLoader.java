/*
 * Fetches layout bodies over Volley and removes duplicate requests through a shared ResponseCache
 * keyed by url. load checks the url's entry, queues a ByteArrayRequest and stores the entry, and
 * the two listeners built in createRequest later set its status, body and refCount through this
 * loader's package-visible logger and layoutCache. Entries with status 1, 2 or 4 block new
 * requests; others are retried.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import com.android.volley.RequestQueue;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.events.ByteArrayRequest;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;

public class VolleyLayoutLoader {

    /**
     * Base64 of an X.509-encoded RSA public key, read by verifySignature; bodies that were not
     * signed with the matching private key will fail the check.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzdaPP9/3QyLte3+yd1YfgKDmHJo/4Hs5LnNVWPLPGLUH0HbLLRVfV109wzKFOguEj/7VOhCkQiR+dzvrBxPlODYA5OWmWs56FC/oMOxK20CU+oFX5YITw9L07yMA2lxW2ENvV+idnIzc3epdfWBytLCNHC0AXgzRmSsEqbTGkFqZNaQSP6bKNGmYCEVCbhU26HUAtGpFUzCkqOqyTaRDBlT1BflD1t1JGyVGx0fi7rxSE/FBoOFay/69tBr6iJiJBpPoE6Y212M91hUqfZZ4To017tdMks+UbKewz3f4N7+evHuPDa9VBa6956Eue6J120NJCxPwhq6RdIaQm2wX/QIDAQAB";

    private RequestQueue requestQueue;
    Logger logger;
    ResponseCache layoutCache;

    public VolleyLayoutLoader(AdContext context) {
        this.requestQueue = context.getRequestQueue();
        this.logger = context.getLogger();
        // The cast needs the context to be an AdRequestManager; any other AdContext throws
        // ClassCastException.
        this.layoutCache = ((AdRequestManager) context).getResponseCache();
    }

    /**
     * A null url is ignored. When the entry's status blocks the load, the method returns without
     * queueing and without calling callback.
     */
    public void load(String url, String signature, LoadCallback callback, int servId) {
        if (url != null) {
            //cachehit could already be an entry or new
            CacheEntry cacheHit = layoutCache.get(url);
            //version check
            if (cacheHit != null) {
                switch (cacheHit.version) {
                    case 1:
                    case 2:
                    case 4:
                        logger.logInfo("ymad2-volleylayoutloader", "[load] won't continue: " + cacheHit.version);
                        return;
                    default:
                        break;
                }

                // Counts the retry before queueing; the error listener compares this count with 5.
                cacheHit.refCount++;
            }

            //queue the request
            ByteArrayRequest request = createRequest(url, signature, callback, servId);
            requestQueue.add(request);

            //save in cache to avoid duplicates
            if (cacheHit == null) {
                cacheHit = new CacheEntry();
            }
            // The entry is stored for new urls too, so the listeners find it and a repeated load
            // sees its status.
            layoutCache.putEntry(url, servId, cacheHit);
        }
    }

    /**
     * Both listeners get the same url, callback and servId, so success and error update the same
     * cache entry and slot.
     */
    private ByteArrayRequest createRequest(final String url, final String signature, final LoadCallback callback, final int servId) {

        LoadResponseListener listener = new LoadResponseListener(this, url, signature, callback, servId);
        LoadErrorListener errorListener = new LoadErrorListener(this, url, callback, servId);

        ByteArrayRequest request = new ByteArrayRequest(
                url,
                listener,
                errorListener);

        return request;
    }

    String getPublicKey() {
        return this.publicKey;
    }

}
