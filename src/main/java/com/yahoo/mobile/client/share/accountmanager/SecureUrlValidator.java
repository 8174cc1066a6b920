package com.yahoo.mobile.client.share.accountmanager;

import android.webkit.URLUtil;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;

public class SecureUrlValidator {

    /**
     * Both flags are read once, when the class loads.
     */
    private static boolean enforceHttps = AppBase.getBoolean("ENFORCE_HTTPS_VALIDATION");

    private static boolean enforceDomain = AppBase.getBoolean("ENFORCE_DOMAIN_VALIDATION");

    /**
     * @param url the URL to validate.
     * @return true if the url is whitelisted
     */
    private static boolean isAllowedDomain(String url){
        // Empty or unparsable URLs, and URLs without a host, are rejected.
        boolean domainOk = false;
        if(!Utils.isEmptyString(url)){
            try {
                URI uri = new URI(url);
                String host = uri.getHost();
                if(!Utils.isEmptyString(host)){
                    host = host.toLowerCase();
                    // Accepts the bare domain or any subdomain. Matching the suffix with its
                    // leading dot keeps hosts such as "notyahoo.com" out.
                    if(host.equals("yahoo.com") || host.endsWith(".yahoo.com")
                            || host.equals("facebook.com") || host.endsWith(".facebook.com")
                            || host.equals("google.com") || host.endsWith(".google.com")){
                        domainOk = true;
                    }
                }
            } catch(URISyntaxException e){
                // fall through
            }
        }
        return domainOk;
    }

    /**
     * @param url the URL to check
     * @return true if the URL is HTTPS
     */
    private static boolean isHttpsUrl(String url) {
        return !Utils.isEmptyString(url) && URLUtil.isHttpsUrl(url);
    }

    /**
     * Check URL against https and domain validation.
     *
     * @param url the url to validate
     * @return true if url is valid
     */
    public static boolean isValidUrl(String url) {
        // With a flag off, that check passes for any input, including null or empty.
        return (!enforceHttps || isHttpsUrl(url)) &&
                (!enforceDomain || isAllowedDomain(url));
    }

}
