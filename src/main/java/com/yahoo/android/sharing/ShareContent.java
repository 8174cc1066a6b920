/*
 * Serializable holder of the subject, message, link, image URL and provider key for one share.
 * ShareManager passes an instance to ShareProvider.share, using either the default content or a
 * per-package override.
 */
package com.yahoo.android.sharing;

import java.io.Serializable;

/**
 * Content object holding what is shared.
 */
public class ShareContent implements Serializable {
    /**
     * All fields start null, and each getter returns null until the matching setter has run.
     */
    private String subject;
    private String imageUrl;
    private String message;
    private String link;
    private String providerKey;
    
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }
  
}
