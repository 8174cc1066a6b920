package com.yahoo.doubleplay.adapter.slideshow;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.support.v4.app.CursorFragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.comments.FullPageAdManager;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.fragment.FullPageAdFragment;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.PageRange;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentBuilder;
import com.yahoo.mobile.common.util.StringUtils;

/**
 * Adapter to show the Content objects for the slideshow (fragment view)
 *
 */
public class ContentPagerAdapter extends CursorFragmentPagerAdapter {

    /**
     * adSchedule is read as follows: getStart() is the first ad slot and getEnd() is the interval
     * between slots. While it is null, getContent finds no ad slot of its own. The page count and
     * every position translation follow adManager's ad slots.
     */
    private FullPageAdManager adManager;
    private PageRange adSchedule;
    private CategoryFilters filters;

    /**
     * Constructor
     * @param fm - Fragment manager
     * @param context - Parent activity context
     * @param cursor - Cursor containing all columns necessary to create Content objects
     */
    public ContentPagerAdapter(FragmentManager fm, Context context, MergeCursor cursor,
                               CategoryFilters filters) {
        super(context, fm, cursor);
        initAdManager(context);
        this.filters = filters;
    }

    /**
     * Get the Content object at a particular position. The position is decremented
     * by the number of interleaved ads before it to read the item from the content cursor.
     * @param position to get the content for (legit content pos + ad pos)
     * @return Content at the specified position or null (invalid pos, not found)
     */
    public Content getContent(int position) {
        // Negative positions yield null.
        if (position >= 0) {
            // When createAdContent gives null, the position falls through and is read from the
            // cursor as content.
            if (isAdPosition(position)) {
                Content adContent = createAdContent(position);
                if (adContent != null) {
                    return adContent;
                }
            }

            // Example with start 3 and interval 5: ads sit at 3, 8 and 13, so adapter position 9
            // has 2 ads up to it and maps to content 7.
            int contentPosition = position - adManager.countAdsBefore(position);
            Cursor cursor = getCursor();
            if (cursor.moveToPosition(contentPosition)) {
                return readContent(cursor);
            }
        }

        return null;
    }

    /**
     * Factors in the ad position and returns the position of content needed to used in adapter
     * @param originalPos - The position of the content
     * @return translated position (originalPos + offset ads pos before the content pos)
     */
    public int toAdapterPosition(int originalPos) {
        // Example with start 3 and interval 5: content 7 becomes (7-3)/4+1 = 2 ads later, giving
        // adapter 9, which is the reverse of toContentPosition.
        return originalPos + adManager.countAdsBeforeWithGap(originalPos);
    }

    /**
     * Translate the position of the content (not necessary same as adapter position due to ads)
     * @param adapterPosition Position of content used to in adapter (for example: ads shown ppn)
     * @return Position of content in real content cursor (content position, not adapter position)
     */
    public int toContentPosition(int adapterPosition) {
        return adapterPosition - adManager.countAdsBefore(adapterPosition);
    }

    /*
        Ad Methods
     */

    /**
     * Init the Ad manager
     * @param context Parent activity context
     */
    public void initAdManager(Context context) {
        adManager = new FullPageAdManager(LocaleManager.getInstance().getSelectedLanguage(), context);
    }

    /**
     * @param position - Adapter position greater than real content position
     * @return How many ads till that position based on reduction of overall count and content count
     */
    private int countInterleavedAds(int position) {
        // Each period of getEnd() adapter slots holds getEnd()-1 content items, hence the divisor.
        // getEnd() must be at least 2 or this divides by zero.
        return (adSchedule != null && position >= adSchedule.getStart()) ?
                (position - adSchedule.getStart()) / (adSchedule.getEnd() - 1) + 1 : 0;
    }

    /**
     * @param position Adapter position
     * @return Number of ads there are between an earlier part of the shown content and this one
     */
    private int countAdsUpTo(int position) {
        // This counts an ad sitting exactly at the given position as well.
        return (adSchedule != null && position >= adSchedule.getStart()) ?
                (position - adSchedule.getStart()) / adSchedule.getEnd() + 1 : 0;
    }

    public void onAdDismissed(int position) {
        adManager.removeAdAt(position);
    }

    private Content readContent(Cursor cursor) {
        AuthorData author = readAuthor(cursor);

        // These column indices must match the cursor's projection. Width is read from column 21
        // and height from column 20.
        ContentBuilder contentBuilder = new ContentBuilder()
                .withSection(cursor.getString(1))
                .withId(cursor.getString(2))
                .withTitle(cursor.getString(3))
                .withPublishedAt(cursor.getString(4))
                .withSource(cursor.getString(5))
                .withTimestamp(cursor.getLong(6))
                .withSubcategory(cursor.getString(7))
                .withBody(cursor.getString(8))
                .withSubtitle(cursor.getString(9))
                .withCanonicalUrl(cursor.getString(10))
                .withExternalId(cursor.getString(16))
                .withSortOrder(cursor.getInt(17))
                .withWidth(cursor.getInt(21))
                .withHeight(cursor.getInt(20))
                .withAuthor(author);

        Content content = contentBuilder.build();

        content.setFallbackImageUrl(cursor.getString(11));
        content.setImageUrl(cursor.getString(12));
        content.setHeroImageUrl(cursor.getString(14));
        // The content counts as saved when column 13 holds any non-blank text.
        content.setSaved(StringUtils.isNotBlank(cursor.getString(13)));
        content.setBody(cursor.getString(18));
        content.setMediaJson(cursor.getString(15));
        content.setCategory(cursor.getString(19));
        content.setContextId(cursor.getString(22));
        content.setExpanded(cursor.getInt(24) > 0);
        content.setPosition(cursor.getInt(23));

        return content;
    }

    /**
     * Placeholder for the Content of an ad; currently no ad content is created.
     * @param position at which the ad exists
     * @return always null
     */
    private Content createAdContent(int position) {
        int pos = -1;
        if (adSchedule != null) {
            pos = (position - adSchedule.getStart())/adSchedule.getEnd();
        }

        Content adContent = null;

        return adContent;
    }

    /**
     * Whether an ad slot falls on the given adapter position.
     */
    private boolean isAdPosition(int position) {
        boolean isAd = false;

        if (adSchedule != null) {
            int adStart = adSchedule.getStart();
            int adFreq = adSchedule.getEnd();
            // An interval below 2 never yields an ad. When start equals the interval, position 0
            // is excluded explicitly.
            isAd = position >= adStart && adFreq >= 2 && !(adStart == adFreq && position == 0) &&
                    (position - adStart) % adFreq == 0;
        }

        return isAd;
    }

    /*
        Cursor and Page Adapter implementations
     */

    /**
     * Create the fragment to show for a given position in the ViewPager
     * @param position intended for the content to be displayed in the slideshow
     * @return Fragment to be displayed at that position (Ad or Content view)
     */
    @Override
    public Fragment getItem(int position) {
        // adManager decides ads independently of adSchedule. If it has no view, the slot is marked
        // unavailable and the page shows content for the same position.
        if (adManager.isAdPosition(position)) {
            View adContent = adManager.getAdView(position, context, null, null);
            if (adContent != null) {
                return FragmentFactory.getInstance().getFactory().createAdFragment(adContent);
            } else {
                adManager.removeAdAt(position);
            }
        }
        Content content = getContent(position);
        ContentFlagStore.applyFlags(content);
        return FragmentFactory.getInstance().getFactory().createContentFragment(
                content, position, filters);
    }

    @Override
    public int getCount() {
        int contentCount = super.getCount();
        // Example with 10 content rows, start 3 and interval 5: 2 ads (at 3 and 8) give 12 pages.
        return contentCount + adManager.countAdsBeforeItem(contentCount);
    }

    /**
     * Returns POSITION_UNCHANGED for a full page ad fragment and POSITION_NONE otherwise.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild content pages on every notifyDataSetChanged, while
        // ad pages keep their place.
        return (object instanceof FullPageAdFragment) ?
                PagerAdapter.POSITION_UNCHANGED :
                PagerAdapter.POSITION_NONE;
    }

    /**
     * Read the Author information from the cursor
     */
    private AuthorData readAuthor(Cursor cursor) {
        AuthorData author = null;
        final String id = cursor.getString(25);
        // No author is built unless column 25 holds a non-blank id.
        if (StringUtils.isNotBlank(id)) {
            final String name = cursor.getString(26);
            final String imageUrl = cursor.getString(27);
            final String headline = cursor.getString(28);
            author = new AuthorData(id, name, imageUrl, null, null, headline, null);
        }
        return author;
    }
}
