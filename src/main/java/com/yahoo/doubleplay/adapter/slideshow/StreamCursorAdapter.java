/*
 * Feeds the stream list from a cursor and mixes in ads through CardAdAdapter. Adapter positions
 * count ad slots, so getCount adds the ads before the last row. When auto-play is enabled,
 * getContentAt and getItemViewType subtract the ads before a position to reach the cursor row.
 * getView returns an ad view, a placeholder for view type 6, or a ContentCard that is reused only
 * when its tag matches the view type. Binding a card also reports its first impression per cursor,
 * updates new-content counters while tracking is on, and asks LoadMoreListener whether to fetch
 * the next page. readContent, readSponsor and readAuthor map fixed column indices into a Content.
 */
package com.yahoo.doubleplay.adapter.slideshow;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.widget.ResourceCursorAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.comments.CardAdAdapter;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.comments.StreamHelper;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentBuilder;
import com.yahoo.doubleplay.model.content.Poll;
import com.yahoo.doubleplay.model.content.PollChoice;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.doubleplay.view.stream.ContentCard;
import com.yahoo.doubleplay.view.stream.ContentCardFactory;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter to support the Service Stream.
 *
 */
public class StreamCursorAdapter extends ResourceCursorAdapter {

    /**
     * Listener called back whenever a ContentCard in the stream view is bound.
     */
    private ContentBindListener impressionListener;
    /**
     * Consulted on each content-card bind; when it is null, paging is turned off.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Adapted implementation to update content card contents.
     */
    private StreamHelper streamHelper;

    /**
     * Holds the uuids already reported to impressionListener. changeCursor clears it, so a new
     * cursor reports each item again.
     */
    private Set<String> seenIds = new HashSet<String>();

    /**
     * Holds the uuids counted while tracking. resetCounts does not clear it, so an item counts as
     * new only once across resets.
     */
    private Set<String> trackedIds = new HashSet<String>();
    /**
     * Cleared by resetCounts; its size is the value getNewContentCount returns.
     */
    private Set<String> newIds = new HashSet<String>();

    private boolean trackNewContent = false;
    /**
     * Counts every content-card bind while tracking, including repeated binds of the same item.
     */
    private int loadedCount;

    private CardAdAdapter adHelper;

    private Handler handler;

    /**
     * Applied to each Content as its scale in readContent.
     */
    private float density;

    @Override
    public Object getItem(int position) {
        return getContentAt(position);
    }
    
    /**
     * Constructs an instance.
     * @param context context of this adapter.
     * @param resourceId id of the resource.
     * @param loadMoreListener listener to notify on when doing paging.
     * @param streamHelper helper that holds the stream's category filters.
     */
    public StreamCursorAdapter(Context context, int resourceId,
            LoadMoreListener loadMoreListener, StreamHelper streamHelper) {
        // Starts with no cursor and with auto-requery enabled.
        super(context, resourceId, null, true);
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        } else {
            // Falls back to a density of 2.0 when no window manager is available.
            density = 2.0f;
        }
        this.loadMoreListener = loadMoreListener;
        this.streamHelper = streamHelper;
        initAdHelper();
    }

    public void initAdHelper() {
        // Each call creates a new CardAdAdapter bound to this adapter and replaces the previous
        // one.
        adHelper = new CardAdAdapter(this);
    }

    /**
     * Creates a {@link ContentCard} for the given position. Ads will be shown
     * when applicable.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // Computed first because it decides both the card class and whether convertView can be
        // reused.
        int itemViewType = getItemViewType(position);

        if (adHelper.isAdPosition(position)) {
            view = adHelper.getView(position, mContext, convertView, parent,
                    itemViewType);
        } else if (itemViewType == 6) {
            // getItemViewType returns type 6 when the cursor read goes out of bounds; a
            // placeholder is shown in its place.
            view = CardAdAdapter.createPlaceholderView(mContext);
        } else {
            ContentCard contentCard;

            // A view is reused only if it is a ContentCard whose Integer tag equals this view
            // type; otherwise a new card is built and tagged.
            if ((convertView == null)
                    || !(convertView instanceof ContentCard)
                    || convertView.getTag() == null
                    || !convertView.getTag().equals(itemViewType)) {

                Context context = parent.getContext();
                contentCard = ContentCardFactory.create(context,
                        itemViewType, streamHelper.getCategoryFilters());
                contentCard.setTag(Integer.valueOf(itemViewType));

            } else {
                contentCard = (ContentCard) convertView;
            }

            // Only the first card gets extra top padding. Other cards have it reset to zero,
            // because a recycled first card would otherwise keep its gap.
            if (position == 0) {
                int topGap = mContext.getResources().getDimensionPixelSize(
                        DimenRes.card_additional_padding_top);
                contentCard.setPadding(0, topGap, 0, 0);
            } else {
                contentCard.setPadding(0, 0, 0, 0);
            }
            Content content = getContentAt(position);

            // While tracking is on, every bind increments loadedCount, but a uuid enters newIds
            // only the first time trackedIds sees it.
            if (trackNewContent) {
                loadedCount++;
                if (!trackedIds.contains(content.getUuid())) {
                    trackedIds.add(content.getUuid());
                    newIds.add(content.getUuid());
                }
            }

            contentCard.setParentActivityHandler(handler);

            if (content != null) {
                contentCard.bind(content, position);
            }

            // Notify that we have displayed the content.
            if (seenIds.add(content.getUuid())) {
                impressionListener.onContentBound(content, position);
            }

            // notify listener when we need to load more data (paging).
            if (loadMoreListener != null) {
                // Let the caller check see if we need to load or not
                if (loadMoreListener.shouldLoadMore(position, getCount())) {
                    // The last index that yields content supplies the id to page after. The
                    // listener gets both the ad-inclusive count and the raw cursor count.
                    int contentIndex = findLastContentIndex();
                    String lastContentId = getContentAt(contentIndex).getUuid();
                    loadMoreListener.onLoadMore(lastContentId, getCount(), getCursorCount());
                }
            }

            // If theming has changed, reset the content card.
            if (ThemeManager.getInstance().hasThemeChanged(mContext)) {
                // Rebuilds the card's appearance when the theme has changed since it was styled.
                contentCard.reset();
            }

            view = contentCard;
        }

        return view;
    }

    /**
     * Scans backwards from the last adapter position for one that yields content, and returns 0
     * when none does or the list is empty. For example, with 12 positions where getContentAt(11)
     * is null, index 10 is checked next.
     */
    private int findLastContentIndex() {
        if (getCount() - 1 >= 0) {
            for (int i = getCount() - 1; i >= 0; i--) {
                if (getContentAt(i) != null) {
                    return i;
                }
            }
        }

        return 0;
    }

    @Override
    public int getItemViewType(int definedCursorPosition) {

        // Type 3, the story card, is the default when the cursor has no usable type.
        int itemViewType = 3;

        if (adHelper.isAdPosition(definedCursorPosition)) {
            // At an ad position, the ad helper supplies the view type.
            itemViewType = adHelper.isNotAdPosition(definedCursorPosition);
        } else {
            int actualCursorPosition = definedCursorPosition;
            // The view type is for the cursor view, therefore the position
            // needs to be subtracted by the ad count when the flag is enabled

            if (DoublePlay.getInstance().isAutoPlayEnabled()) {
                int adsBehindPosition = adHelper.countAdsBefore(definedCursorPosition);
                actualCursorPosition = definedCursorPosition - adsBehindPosition;
            }

            String typeStr = "";

            try {
                Cursor cursor = (Cursor) super.getItem(actualCursorPosition);
                // Column 4 selects the card: slideshow 5, story 3, cavideo 4, before_after_swipe
                // 2, square_image_poll 1, hero_image 0, anything else 3.
                typeStr = cursor.getString(4);

                if (typeStr != null && !TextUtils.isEmpty(typeStr)) {

                    if (typeStr.equals("slideshow")) {
                        itemViewType = 5;
                    } else if (typeStr.equals("story")) {
                        itemViewType = 3;
                    } else if (typeStr.equals("cavideo")) {
                        itemViewType = 4;
                    } else if (typeStr.equals("before_after_swipe")) {
                        itemViewType = 2;
                    } else if (typeStr.equals("square_image_poll")) {
                        itemViewType = 1;
                    } else if (typeStr.equals("hero_image")) {
                        itemViewType = 0;
                    } else {
                        itemViewType = 3;
                    }
                }

            } catch (IndexOutOfBoundsException ex) {
                CrashManager.handleSilentExceptionGlobal(ex);
                // A row past the cursor end becomes placeholder type 6, and the data-set change
                // asks the list to rebind against the current count.
                itemViewType = 6;
                notifyDataSetChanged();
            } catch (RuntimeException ex) {
                CrashManager.handleSilentExceptionGlobal(ex);
                // Any other read failure is reported silently and falls back to the story type.
                itemViewType = 3;
            }

        }

        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // The count must exceed every type value returned, including those from the ad helper;
        // this class itself returns 0 to 6.
        return 9;
    }

    /**
     * Left empty because getView builds and binds each card itself.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    /**
     * Gets the content at the given position.
     * @param definedAdapterPosition - Position with ads inserted
     * @return content at the defined position.
     */

    public Content getContentAt(int definedAdapterPosition) {
        Content content;
        int actualCursorPosition = definedAdapterPosition;
        // The position of the content is defined with ad's in mind. Therefore the
        // actual cursor position needs to be derived from the defined position

        if (DoublePlay.getInstance().isAutoPlayEnabled()) {
            int adsBehindPosition = adHelper.countAdsBefore(definedAdapterPosition);
            // For example, if the helper counts two ads before adapter position 10, cursor row 8
            // is read.
            actualCursorPosition = definedAdapterPosition - adsBehindPosition;
        }
        try {
            Cursor cursor = (Cursor) super.getItem(actualCursorPosition);
            content = readContent(cursor);
            ContentFlagStore.applyFlags(content);
        } catch (IndexOutOfBoundsException ex) {
            CrashManager.handleSilentExceptionGlobal(new ApiException(
                    "Content asked by the adapter exceeds to the cursor count."));
            // A row past the cursor end yields null after the error is reported, so callers must
            // handle a null return.
            content = null;
        }
        return content;
    }

    /**
     * Gets the first non-ad content.
     * @return content.
     */
    public Content getFirstContent() {
        return (getCount() > 0) ? getContentAt(0) : null;
    }

    /**
     * Checks if the cursor is closed.
     * @return true is the cursor is closed.
     */
    public boolean isCursorClosed() {
        // A missing cursor counts as closed.
        return (mCursor == null) ? true : mCursor.isClosed();
    }

    @Override
    public int getCount() {
        if (getCursor() == null || getCursor().isClosed())
            return 0;
        int cursorCount = super.getCount();

        // Add ad count when piggybacking ads on top of content
        return cursorCount > 0 ? (cursorCount + adHelper.countAdsBeforeItem(cursorCount)) : 0;
    }

    public int getCursorCount() {
        // Returns the raw cursor rows, without ad slots.
        return super.getCount();
    }

    public int toAdapterPosition(int cursorPosition) {
        // Maps a cursor row to an adapter position with countAdsBeforeWithGap, while
        // toCursorPosition goes the other way with countAdsBefore. Without a helper, both return
        // the position unchanged.
        return (adHelper != null) ? cursorPosition + adHelper.countAdsBeforeWithGap(cursorPosition)
                : cursorPosition;
    }

    public int toCursorPosition(int adapterPosition) {
        return (adHelper != null) ? adapterPosition - adHelper.countAdsBefore(adapterPosition)
                : adapterPosition;
    }

    public void setImpressionListener(ContentBindListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        // Clearing seenIds makes impressions fire again for the new cursor's items.
        seenIds.clear();
    }

    public void swapCursorWithAds(Cursor cursor, int contentCount) {
        changeCursor(cursor);
        // The cursor is swapped first, and only then does the ad helper learn how many contents
        // were inserted.
        adHelper.onItemsInserted(contentCount);
    }

    public void setParentHandler(Handler handler) {
        this.handler = handler;
    }

    private Content readContent(Cursor cursor) {

        Poll sponsor = new Poll();
        // When the sponsor id column is blank, readSponsor returns null, replacing the Poll
        // created above.
        sponsor = readSponsor(cursor);

        AuthorData author = new AuthorData();
        author = readAuthor(cursor);

        // Column 22 is read here as the link and in readSponsor as the poll id. Column 31 is read
        // as the summary here and as the author id in readAuthor. The item counts as saved when
        // column 30 holds non-blank text.
        ContentBuilder contentBuilder = new ContentBuilder()
                .withSection(cursor.getString(1))
                .withId(cursor.getString(2))
                .withTitle(cursor.getString(3))
                .withPublishedAt(cursor.getString(10))
                .withSource(cursor.getString(4))
                .withSubcategory(cursor.getString(6))
                .withTimestamp(cursor.getLong(5))
                .withBody(cursor.getString(11))
                .withRegion(cursor.getString(7))
                .withContentType(cursor.getString(8))
                .withImageUrl(cursor.getString(9))
                .withThumbnailUrl(cursor.getString(12))
                .withWidth(cursor.getInt(14))
                .withHeight(cursor.getInt(13))
                .withAttribution(cursor.getString(15))
                .withPosition(cursor.getInt(16))
                .withSponsored(cursor.getInt(17) > 0)
                .withKicker(cursor.getString(18))
                .withDeeplink(cursor.getString(19))
                .withShareCount(cursor.getInt(20))
                .withViewCount(cursor.getInt(21))
                .withSaved(StringUtils.isNotBlank(
                        cursor.getString(30)))
                .withLink(cursor.getString(22))
                .withPoll(sponsor).withSummary(
                        cursor.getString(31)
                ).withAuthor(author);

        Content content = contentBuilder.build();
        content.setScale(density);

        return content;
    }

    private Poll readSponsor(Cursor cursor) {
        // Returns null when column 22 is blank. Each choice takes its values from column pairs
        // 28/24/26 for yes and 29/25/27 for no; column 23 holds the question.
        Poll sponsor = null;
        final String sponsorId = cursor
                .getString(22);
        if (StringUtils.isNotBlank(sponsorId)) {
            PollChoice yesChoice = new PollChoice(
                    cursor.getInt(28),
                    cursor.getInt(24),
                    cursor.getString(26));
            PollChoice noChoice = new PollChoice(
                    cursor.getInt(29),
                    cursor.getInt(25),
                    cursor.getString(27));

            final String question = cursor
                    .getString(23);
            sponsor = new Poll(sponsorId, question, yesChoice, noChoice);
        }

        return sponsor;
    }

    /**
     * Read the Author information from the cursor
     */
    private AuthorData readAuthor(Cursor cursor) {
        // Returns null when the author id in column 31 is blank.
        AuthorData author = null;
        final String id = cursor.getString(31);
        if (StringUtils.isNotBlank(id)) {
            final String name = cursor.getString(32);
            final String imageUrl = cursor.getString(34);
            final String large_imageUrl = cursor.getString(33);
            final String guid = cursor.getString(35);
            final String headline = cursor.getString(36);
            final String bio = cursor.getString(37);
            author = new AuthorData(id, name, imageUrl, large_imageUrl, guid, headline, bio);
        }
        return author;
    }

    /**
     * Gets the number of distinct contents bound while tracking new content.
     */
    public int getNewContentCount() {
        return newIds.size();
    }

    /**
     * Gets the number of cards bound while tracking new content, since the last reset.
     */
    public int getLoadedCount() {
        return loadedCount;
    }

    /**
     * Resets the number of newly loaded items and the loaded count. This is
     * done by resetting the associated counters.
     */
    public void resetCounts() {
        // Leaves trackedIds intact, so items already counted are not counted as new again.
        loadedCount = 0;
        newIds.clear();
    }

    /**
     * Set tracking of new content
     * @param trackNewContent whether new content should be tracked
     */
    public void setTrackNew(boolean trackNewContent) {
        this.trackNewContent = trackNewContent;
    }

    public void refresh() {
        // The ads are cleared before the data-set change so that rebound views see the cleared ad
        // state.
        adHelper.clearAds();
        notifyDataSetChanged();
    }

}
