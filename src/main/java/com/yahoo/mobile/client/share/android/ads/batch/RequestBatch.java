/*
 * Collects pending requests that can share one ad call and acts as that call's listener. A batch
 * is keyed by its first request's slot options; later requests join only if section and placement
 * ids are equal and none of their renditions is already in the batch. After freeze the rendition
 * set and listener list become read-only views, and load or failure results are relayed to every
 * member listener through BatchUtil.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.StreamSlotOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequestBatch implements AdListener {
    private AdSlotOptions key;
    private Set<AdUnitId> ads;
    private List<AdListener> listeners;

    /**
     * Throws NullPointerException for a null request before any field is set.
     */
    public RequestBatch(PendingRequest request) {
        if(request == null)
            throw new NullPointerException("request cannot be null");
        
        ads = new HashSet<AdUnitId>();
        listeners = new ArrayList<AdListener>();
        // The key is whatever the first request's getSlotOptions returns. Matching later casts it to
        // StreamSlotOptions, so any other type throws there.
        key = request.getRequest().getSlotOptions();
        addRequest(request);
    }
    
    /**
     * Duplicate renditions collapse in the set, but each call appends its listener, so the
     * listener count equals the number of joined requests. Must run before freeze, since the
     * read-only views reject adds with UnsupportedOperationException.
     */
    void addRequest(PendingRequest request) {
        listeners.add(request.getListener());
        
        for (AdUnitId adUnitInfo : request.getRequest().getRenditions()) {
            ads.add(adUnitInfo);
        }
    }
    
    /**
     * Replaces both fields with read-only views, so collections handed out by the getters
     * afterwards cannot change the batch.
     */
    void freeze() {
        ads = Collections.unmodifiableSet(ads);
        listeners = Collections.unmodifiableList(listeners);
    }
    
    List<AdListener> getListeners() {
        return listeners;
    }
    
    public AdSlotOptions getKey() {
        return key;
    }
    
    public Set<AdUnitId> getAds() {
        return ads;
    }
    
    boolean matches(PendingRequest request) {
    	return matchesRequest(request);
    }
    
    /**
     * Example: a batch for section s1 and placement p1 holding units A and B accepts an s1/p1
     * request with unit C, but rejects one with units B and C, or one for placement p2.
     */
    boolean matchesRequest(PendingRequest request) {
        StreamSlotOptions thisKey = (StreamSlotOptions) this.key;
        StreamSlotOptions otherKey = (StreamSlotOptions) request.getRequest().getSlotOptions();
        
        boolean isEqual = sameString(otherKey.getSectionId(), thisKey.getSectionId());
        if(isEqual)
            isEqual = sameString(otherKey.getPlacementId(), thisKey.getPlacementId());

       // All renditions must be different.
        if(isEqual)
            isEqual = hasNoOverlap(this.ads, request.getRequest().getRenditions());
 
        return isEqual;
    }
    
    /**
     * Null-tolerant equality: two nulls count as equal, a single null as different.
     */
    private boolean sameString(String s1, String s2) {
        if(s1 == null && s2 == null)
            return true;
        else if(s1 == null || s2 == null)
            return false;
        else
            return s1.equals(s2);
    }
    
    /**
     * Returns true for an empty array and stops at the first shared unit.
     */
    private boolean hasNoOverlap(Set<AdUnitId> ambs1, AdUnitId[] ambs2) {
        for (AdUnitId adUnitInfo : ambs2) {
            if(ambs1.contains(adUnitInfo))
                return false;
        }

        return true;
    }

	/**
	 * Runs as the callback of the batch's one dispatched request, so a single response reaches
	 * every listener in the batch.
	 */
	@Override
	public void onAdLoaded(AdPayload result) {
		BatchUtil.notifyBatch(this, result, true);
	}

	@Override
	public void onAdFailed(AdPayload result) {
		BatchUtil.notifyBatch(this, result, false);		
	}
}
