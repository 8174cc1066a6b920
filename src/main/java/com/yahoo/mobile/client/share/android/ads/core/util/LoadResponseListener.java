/*
 * Handles a successful Volley response for one layout request. It first checks the bytes against
 * the request's signature with the loader's RSA public key, then updates the url's cache entry,
 * then gives the callback the body, or null if the check failed. The body is written into the
 * cache only when verified, so cached bodies have passed the check.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import android.os.SystemClock;
import android.util.Base64;

import com.android.volley.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

class LoadResponseListener implements Response.Listener<byte[]> {

    final VolleyLayoutLoader loader;

    String url;
    /**
     * Expected as base64 in the URL-safe alphabet without line breaks, matching how
     * verifySignature decodes it.
     */
    String signature;
    long startTime;
    LoadCallback callback;
    int cacheSlot;

    public LoadResponseListener(VolleyLayoutLoader loader, String url, String signature, LoadCallback callback, int servId) {
        this.loader = loader;

        this.url = url;
        this.signature = signature;
        this.startTime = SystemClock.elapsedRealtime();
        this.callback = callback;
        this.cacheSlot = servId;
    }

    @Override
    public void onResponse(byte[] response) {
        //timing
        //log
        loader.logger.logInfo("ymad2-volleylayoutloader", "volley loader onresponse: "
                + (SystemClock.elapsedRealtime() - startTime));

        //verify signature here
        boolean verified = verifySignature(response);

        CacheEntry cacheEntry = loader.layoutCache.get(url);

        if (cacheEntry != null) {

            //adjust refcount
            cacheEntry.version = 2;
            // Status 2 and a zero refCount are set whether or not the signature matched, so load
            // refuses later requests for this url either way.
            cacheEntry.refCount = 0;

            if (verified) {
                cacheEntry.body = response;
                loader.layoutCache.putEntry(url, cacheSlot, cacheEntry);
            } else {

                loader.logger.logInfo("ymad2-volleylayoutloader", "sign mismatch for url: " + url);
            }

            loader.logger.logInfo("ymad2-volleylayoutloader", "cache size after load: " + loader.layoutCache.size());
        } else {
            //error - entry should be there
            loader.logger.logInfo("ymad2-volleylayoutloader", "[onResponse] - null not expected here");
        }

        if (callback != null) {
            // On a mismatch the caller gets null, the same as on a network error.
            callback.onLoaded(verified ? response : null);
        }
    }

    /**
     * Decodes the loader's key as an X.509 RSA public key and verifies a SHA256withRSA signature
     * over the whole response. Every listed checked exception, and any runtime exception such as
     * bad base64 input or a null response, is logged and gives false.
     */
    private boolean verifySignature(byte[] response) {
        boolean result = false;

        try {
            byte[] keybytes = Base64.decode(loader.getPublicKey(), Base64.NO_WRAP);

            if (keybytes != null) {
                X509EncodedKeySpec pubksp = new X509EncodedKeySpec(keybytes);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey pubionk = keyFactory.generatePublic(pubksp);

                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(pubionk);

                //stream through to verify data
                ByteArrayInputStream fis = new ByteArrayInputStream(response);
                // Feeding the bytes in 8192-byte chunks gives the same digest as a single update
                // over the whole array.
                byte[] buffer = new byte[8192];
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    sig.update(buffer, 0, len);
                }
                fis.close();

                // The signature uses the URL_SAFE alphabet, unlike the key, which is decoded with
                // NO_WRAP alone.
                result = sig.verify(Base64.decode(this.signature, Base64.URL_SAFE | Base64.NO_WRAP));

            } else {
                //unexpected
                loader.logger.logInfo("ymad2-volleylayoutloader", "pb keybytes - null not expected here");
            }
        } catch (NoSuchAlgorithmException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        } catch (InvalidKeySpecException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        } catch (InvalidKeyException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        } catch (SignatureException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        } catch (IOException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        } catch (RuntimeException e) {
            loader.logger.logInfo("ymad2-volleylayoutloader", "Error in sig check: " + e);
        }

        return result;
    }


}
