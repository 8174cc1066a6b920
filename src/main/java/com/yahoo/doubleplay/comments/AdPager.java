/*
 * Tracks which feed positions hold ads and which AdViewAdapter fills each one, while subclasses
 * supply ads through nextAd and placement rules through setAdPlacement. Stored keys are positions
 * minus insertedCount, so raising that counter in onItemsInserted shifts every lookup made by
 * getAd, putAd and removeAdAt. Positions passed to removeAdAt are remembered in skippedPositions,
 * and isAdPosition then stops reporting them. Every ad check answers "no ad" while auto-play is
 * off or no placement has been set.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AdPager {

    private StreamPlacement adPlacement;
    /**
     * Keys are the position minus insertedCount at the moment of the put, not the raw position.
     */
    private Map<Integer, AdViewAdapter> adsByPosition = new HashMap<Integer, AdViewAdapter>();
    private int adOffset;
    /**
     * Running count of inserted items and ads; it is subtracted from every position before it is
     * used as a map or set key.
     */
    private int insertedCount = 0;
    private boolean offsetSet = false;
    /**
     * Removed ad slots, keyed the same way as adsByPosition.
     */
    private Set<Integer> skippedPositions = new HashSet<Integer>();

    protected void setAdPlacement(StreamPlacement adPlacement) {
        this.adPlacement = adPlacement;
    }

    public abstract AdViewAdapter nextAd();

    /**
     * With minPositionsFromTop 3 and minPositionsBetweenAds 4, the first ad index is 2, so
     * position 10 gives (10 - 2) / 4 + 1 = 3.
     */
    public int countAdsBefore(int position) {
        return isNotAdPosition(position) ? 0 : (position - (adPlacement.getMinPositionsFromTop() - 1)) /
                adPlacement.getMinPositionsBetweenAds() + 1;
    }

    /**
     * Same as countAdsBefore, but it divides by one less than the gap: with from-top 3 and gap 4,
     * position 10 gives (10 - 2) / 3 + 1 = 3.
     */
    public int countAdsBeforeWithGap(int position) {
        return isNotAdPosition(position) ? 0 : (position - (adPlacement.getMinPositionsFromTop() - 1)) /
                (adPlacement.getMinPositionsBetweenAds() - 1) + 1;
    }

    private boolean isNotAdPosition(int position) {
        return !DoublePlay.getInstance().isAutoPlayEnabled() || adPlacement == null ||
                position < (adPlacement.getMinPositionsFromTop() - 1);
    }

    public boolean isAdPosition(int position) {
        if (!DoublePlay.getInstance().isAutoPlayEnabled() || adPlacement == null) {
            return false;
        }
        // A slot removed by removeAdAt stays off even though its raw position matches the pattern
        // below.
        if (skippedPositions.contains(position - insertedCount)) {
            return false;
        }
        final int firstAd = adPlacement.getMinPositionsFromTop() - 1;
        final int gap = adPlacement.getMinPositionsBetweenAds();
        // With from-top 3 and gap 4, positions 2, 6, 10 and so on are ad slots; a gap below 2
        // disables ads entirely.
        return position >= firstAd
                && gap >= 2
                && (firstAd != gap || position != 0)
                && (position - firstAd) % gap == 0;
    }

    /**
     * The counter is raised before any putAd here, so ads placed in this call are keyed against
     * the new total.
     */
    public void onItemsInserted(int qty) {
        insertedCount += qty;
        if (adPlacement == null) {
            return;
        }
        int offset = adOffset;
        int before = offset + qty;
        int min = adPlacement.getMinPositionsFromTop();
        int gap = adPlacement.getMinPositionsBetweenAds();
        if (before > min) {
            if (before > gap) {
                AdViewAdapter ad = nextAd();
                // offset - before + 1 reduces to 1 - qty. With qty 10, offset 0, from-top 3 and
                // gap 4, the ad goes to -9, adOffset becomes -9, min drops to 2 and before drops
                // from 10 to 8.
                int adPosition = offset - before + 1;
                if (ad != null) {
                    putAd(adPosition, ad);
                    if (skippedPositions.contains(adPosition - insertedCount)) {
                        skippedPositions.remove(adPosition - insertedCount);
                    }
                    insertedCount++;
                    adOffset = offset - before + 1;
                    min--;
                    before -= min;
                }
            }
        }
        // Continuing that example, 8 is not above 2 * 4, so no further ad is placed; each pass
        // that does run lowers before by one gap and stops early when nextAd returns null.
        while (before > (gap * 2)) {
            AdViewAdapter ad = nextAd();
            if (ad != null) {
                putAd(offset - before + 1, ad);
                insertedCount++;
                before -= gap;
            } else {
                break;
            }
        }
    }

    protected boolean hasOffset() {
        return offsetSet;
    }

    /**
     * The offset is stored relative to insertedCount, like ad keys, and hasOffset reports true
     * from then on.
     */
    protected void setOffset(int adPosition) {
        adOffset = adPosition - insertedCount;
        offsetSet = true;
    }

    /**
     * Only the stored ads and skipped slots are cleared; insertedCount, adOffset and the offset
     * flag keep their values.
     */
    public void clearAds() {
        if (adsByPosition != null) {
            adsByPosition.clear();
        }
        if (skippedPositions != null) {
            skippedPositions.clear();
        }
    }

    /**
     * A null ad is ignored, so the slot stays empty and getAd returns null for it again.
     */
    protected void putAd(int position, AdViewAdapter ad) {
        if (ad != null) {
            adsByPosition.put(position - insertedCount, ad);
        }
    }

    protected AdViewAdapter getAd(int position) {
        return adsByPosition.get(position - insertedCount);
    }

    /**
     * The slot is marked skipped even when no ad was stored there.
     */
    public void removeAdAt(int position) {
        skippedPositions.add(position - insertedCount);
        if (adsByPosition.containsKey(position - insertedCount)) {
            adsByPosition.remove(position - insertedCount);
        }
    }

    /**
     * Counts against the item just before position: with from-top 3 and gap 4, position 11 uses
     * item 10 and gives (10 - 2) / 3 + 1 = 3.
     */
    public int countAdsBeforeItem(int position) {
        int item = position - 1;
        if (DoublePlay.getInstance().isAutoPlayEnabled() && adPlacement != null &&
                item >= (adPlacement.getMinPositionsFromTop() - 1)) {
            return (item - (adPlacement.getMinPositionsFromTop() - 1)) /
                    (adPlacement.getMinPositionsBetweenAds() - 1) + 1;
        }
        return 0;
    }
}
