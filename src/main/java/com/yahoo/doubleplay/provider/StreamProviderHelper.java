/*
 * Reads and writes a per-user stream cache through the app's ContentResolver, implementing
 * StreamDao over StreamProvider URIs. Each stream row ties a cid to a username, category, rank and
 * status. Full items are written with status "2" and type "item", and placeholder ids with status
 * "0" and type "more_item". Article, entity, poll, author and comment rows are stored by cid or id
 * beside the stream rows, and stream reads join them back through streamContentUri sorted by rank.
 * pruneStream trims the stream table first and then deletes article, comment and entity rows whose
 * cid is no longer in it.
 */
package com.yahoo.doubleplay.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.util.Log;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.model.content.CommentInfo;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentBuilder;
import com.yahoo.doubleplay.model.content.ContentSource;
import com.yahoo.doubleplay.model.content.MoreItem;
import com.yahoo.doubleplay.model.content.Poll;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StreamProviderHelper implements StreamDao {

    private static final String[] videoProjection = new String[] {
            "uuid",
            "title",
            "link",
            "thumbnail",
            "source",
            "duration",
            "event_type",
            "originalImage",
            "thumbnailHeight",
            "thumbnailWidth"
    };

    private final static String[] articleProjection = new String[] {
            "uuid",
            "title",
            "link",
            "thumbnail",
            "source",
            "summary",
            "content",
            "originalImage",
            "publishedTime",
            "publisher"
    };

    private final static String[] nomineeProjection = new String[] {
            "position",
            "title",
            "movie",
            "actor",
            "nominee_name",
            "type",
            "uuid",
            "md5_value",
            "link",
            "winner",
            "rank"
    };

    private final static String[] detailProjection = new String[] {
            "uuid",
            "slideshow",
            "summary",
            "detail_videos",
            "detail_type",
            "casts"
    };

    /**
     * Each column is qualified with its table name because it reads from a join of the nominees
     * and nominee detail tables, where a bare column name could match either table.
     */
    private final static String[] nomineeJoinProjection = new String[] {
        "tentpole_events_nominees._id",
        "tentpole_events_nominees.title",
        "tentpole_events_nominees.type",
        "tentpole_events_nominees.thumbnail",
        "tentpole_events_nominees.nominee_name",
        "tentpole_events_nominees.movie",
        "tentpole_events_nominees.video",
        "tentpole_events_nominees.actor",
        "tentpole_events_nominees.movie_title",
        "tentpole_events_nominees.link",
        "tentpole_events_nominees_detail.detail_videos",
        "tentpole_events_nominees_detail.casts",
        "tentpole_events_nominees_detail.slideshow",
        "tentpole_events_nominees_detail.summary",
        "tentpole_events_nominees.detail_uuid",
        "tentpole_events_nominees.rank",
        "tentpole_events_nominees.winner"

    };

    private static final String[] winnerProjection = new String[] {
            "winner",
            "nominee_name",
            "movie_title",
            "thumbnail",
            "title"
    };

    /**
     * Taken once from the Context in the constructor, and used for every query, insert, update and
     * delete below.
     */
    private final ContentResolver contentResolver;

    public StreamProviderHelper(Context context) {
        contentResolver = context.getContentResolver();
    }

    @Override
    public List<BreakingNewsAlert> queryArticles(String categoryID) {
        Log.d("StreamProviderHelper","getBreakingNews");
        List<BreakingNewsAlert> articles = new ArrayList<BreakingNewsAlert>();
        Cursor c = contentResolver.query(StreamProvider.breakingNewsUri,
                new String[] {"id", "title", "link", "developing_stories", "revision", "severity", "type",
                        "creation_time"},
                "id = ?", new String[] {categoryID}, null);
        try {
            if (c != null) {
                if ((c.moveToFirst())) {
                    do {
                        articles.add(new BreakingNewsAlert(c.getString(0),c.getString(1),
                                c.getString(2),c.getString(3),c.getInt(4),c.getInt(5),
                                c.getString(6),(long) c.getInt(7)));
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return articles;
    }

    @Override
    public Content getArticle(String uuid) {
        Content article = null;

        getUsername();
        String stmtSelection = "articles.cid = ?";
        Cursor c = contentResolver.query(StreamProvider.articleUri,
                ArticleColumns.articleColumns, stmtSelection, new String[] {uuid}, null);
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    article = readFullContent(c, false, true);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return article;
    }

    @Override
    public List<MoreItem> queryEntities(String category, String userId, int limit) {
        List<MoreItem> list = new ArrayList<MoreItem>();

        Uri uri = StreamProvider.streamUri.buildUpon()
                .appendQueryParameter("limit", Integer.toString(limit))
                .build();

        String username = getUsername();
        String selection = "category = ? and (status = ? or status = ?) and username = ?";

        Cursor c = null;
        try {
            c = contentResolver.query(uri, new String[]{"cid", "type"},
                    selection, new String[]{category, "0", "1", username},
                    "rank");
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        list.add(MoreItem.create(c.getString(0),"0",c.getInt(1)));
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    @Override
    public int countUninflatedItems(String category) {
        int count = 0;
        String username = getUsername();
        Cursor cursor = contentResolver.query(StreamProvider.streamUri, new String [] {"count(*) as count"},
                "status = ? and category = ? and username = ?"
                , new String[]{"0", category, username}, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) { count = cursor.getInt(0); }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Counts the user's stored items of the category that are ready to show (status above "0").
     */
    @Override
    public int countItems(String category) {
        Cursor cursor = contentResolver.query(StreamProvider.streamUri, new String[] {"count(*)"},
                "status > ? and category = ? and username = ?",
                new String[] {"0", category, getUsername()}, null);
        try {
            return (cursor != null && cursor.moveToFirst()) ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public Cursor queryStream(String category) {
        return queryNominees("stream.status = ? and stream.category = ? and stream.username = ?",
                new String[] {"2", category, getUsername()},
                "stream.rank");
    }

    @Override
    public List<Content> queryArticlesList(String category) {
        Cursor c  = queryStream(category);
        List<Content> list = new ArrayList<Content>();
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        list.add(readContent(c));
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Maps one queryStream row to Content by column index. Width is read from index 14 and height
     * from 13, so any change to the projection order must be matched here.
     */
    private Content readContent(Cursor c) {
        return new ContentBuilder()
                .withSection(c.getString(1))
                .withId(c.getString(2))
                .withTitle(c.getString(3))
                .withPublishedAt(c.getString(10))
                .withSource(c.getString(4))
                .withSubcategory(c.getString(6))
                .withTimestamp(c.getLong(5))
                .withBody(c.getString(11))
                .withRegion(c.getString(7))
                .withContentType(c.getString(8))
                .withThumbnailUrl(c.getString(12))
                .withWidth(c.getInt(14))
                .withHeight(c.getInt(13))
                .withAttribution(c.getString(15))
                .build();
    }

    @Override
    public MergeCursor queryArticleDetail(String category) {
        Cursor c = queryNomineeDetails(
                "stream.status = ? and stream.category = ? and stream.username = ?",
                new String[] {"2", category, getUsername()},
                "stream.rank"
        );

        return new MergeCursor(new Cursor[] {c});
    }

    @Override
    public MergeCursor queryStreamWithComments(String category, String articlesCategory){

        String username = getUsername();
        Cursor c = queryNomineeDetails(
                "stream.status = ? and stream.category = ? and stream.username = ?",
                new String[] {"2", category, username},
                "stream.rank"
        );
        Cursor c1 = queryNomineeDetails(
                "stream.status = ? and stream.category = ? and stream.username = ?",
                new String[]{"2", articlesCategory, username},
                "stream.rank"
        );

        return new MergeCursor(new Cursor[]{c1, c});
    }

    @Override
    public int countInflatedItems(String category) {
        int count = 0;

        String username = getUsername();
        Cursor cursor = contentResolver.query(StreamProvider.streamUri, new String [] {"count(*) as count"},
                "status = ? and category = ? and username = ?"
                , new String[]{"2", category, username}, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) { count = cursor.getInt(0); }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    @Override
    public int countInflatedItemsBefore(String category, String cid) {
        int count = 0;
        // Lowest rank of a status "0" row in this category, or null when there is none; the choice
        // between the two queries below depends on it.
        Integer statusPrefix = getFirstRank(category);

        String username = getUsername();
        Cursor cursor;
        if (statusPrefix == null) {
            cursor = contentResolver.query(StreamProvider.streamUri,
                    new String[]{"count(*) as count"},
                    "status = ? and rank < ( select rank from stream where cid = ? and category = ? and username = ?)"
                            + " and category = ? and username = ?",
                    new String[]{"2", cid, category, username, category, username}, null);
        } else {
            cursor = contentResolver.query(StreamProvider.streamUri,
                    new String[]{"count(*) as count"},
                    "status = ? and rank < ( select rank from stream where cid = ? and category = ? and username = ?)"
                            + " and category = ? and rank < ? and username = ?",
                    new String[]{"2", cid, category, username, category, statusPrefix.toString(), username}, null);
        }
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return count;
        }

    @Override
    public int countUninflatedItemsAfter(String category, String cid) {
        int count = 0;

        String username = getUsername();
        Cursor cursor = contentResolver.query(StreamProvider.streamUri,
                new String [] {"count(_id) as count"},
                "status = ? and rank > ( select rank from stream where cid = ? and category = ? and username = ?) "
                        + " and category = ? and username = ?",
                new String[]{"0",cid,category,username,category,username}, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) { count = cursor.getInt(0); }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    @Override
    public void insertArticles(List<Content> items) {
        insertArticleRows(items);
    }

    @Override
    public void saveStream(String category, List<Content> list, List<MoreItem> moreItems) {
        saveStreamPage(category, list, moreItems, false);
    }

    @Override
    public void saveStreamPage(String category, List<Content> list, List<MoreItem> moreItems, boolean prepend) {
        String username = getUsername();
        try {
            contentResolver.delete(StreamProvider.streamUri,
                    "category = ? and status=? and username = ?",
                    new String[]{category, "0", username});
        } catch (IllegalArgumentException e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        if (list != null) {
            List<String> ids = new ArrayList<String>(list.size());
            for (Content card : list) {
                ids.add(card.getUuid());
            }
            insertArticleRows(list);
            insertIds(ids, category, true, prepend);
        }
        if (moreItems != null) {
            List<String> ids = new ArrayList<String>(moreItems.size());
            for (MoreItem item : moreItems) {
                ids.add(item.getUuid());
            }
            insertIds(ids, category, false, true);
        }
    }

    @Override
    public int insertArticlesForStream(String category, List<Content> list) {
        insertArticleRows(list);
        List<String> ids = new ArrayList<String>();
        for (Content card : list) {
            ids.add(card.getUuid());
        }
        return insertIds(ids, category, true, true);
    }

    @Override
    public void deleteArticle(String category) {
        String username = getUsername();
        contentResolver.delete(StreamProvider.streamUri, "category = ? and username = ?",
                new String[]{category, username});
    }

    @Override
    public synchronized int insertStream(String category, List<Content> list, List<MoreItem> moreItems,
                             boolean isFirstPage, boolean prepend) {
        if (list == null || list.size() < 0) {
            return 0;
        }

        if(isFirstPage){
            saveStreamPage(category, list, moreItems, prepend);
            return 0;
        }

        String username = getUsername();
        // The "limit" parameter asks only for whether one such row exists; the cursor's contents
        // are never read.
        Cursor cursor = contentResolver.query(StreamProvider.streamUri.buildUpon().appendQueryParameter("limit", "1").build(),
                new String[]{"_id"}, "status > ? and category = ? and username = ?",
                new String[]{"0", category, username}, null);
        try {
            // Nothing shown in this category yet: store the items as a fresh page.
            if (cursor == null || !cursor.moveToFirst()) {
                saveStreamPage(category, list, moreItems, prepend);
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        insertArticleRows(list);
        // maxRank and minRank cover every row in the stream table, not just this category or user.
        // For example, if the minimum rank is 10 and three items are not prepended, they get ranks
        // 7, 8 and 9. With prepend true and a maximum of 41, they get 42, 43 and 44, which sorts
        // after the existing rows in the ascending rank order the queries use.
        int rank = prepend ? maxRank() + 1 : minRank() - list.size();
            ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = new ContentValues();
            values[i].put("cid", list.get(i).getUuid());
            values[i].put("username", username);
            values[i].put("category", category);
            values[i].put("status", "2");
            values[i].put("type", "item");
            values[i].put("rank", rank + i);
        }
        int count = contentResolver.bulkInsert(StreamProvider.streamUri, values);

        // Read after the items' bulk insert, so the more items are ranked above the items just
        // added.
        int moreRank = maxRank()+1;
        if (moreItems != null) {
            ContentValues[] moreranks = new ContentValues[moreItems.size()];
            for (int i = 0; i < moreItems.size(); i++) {
                moreranks[i] = new ContentValues();
                moreranks[i].put("cid", moreItems.get(i).getUuid());
                moreranks[i].put("username", username);
                moreranks[i].put("category", category);
                moreranks[i].put("status", "0");
                moreranks[i].put("type", "more_item");
                moreranks[i].put("rank", moreRank + i);
            }
            contentResolver.bulkInsert(StreamProvider.streamUri, moreranks);
        }
        return count;
    }

    @Override
    public int insertUserInterest(UserInterest interest) {
        String username = getUsername();
        ContentValues values = new ContentValues();
        values.put("term", interest.getTerm());
        values.put("username", username);
        values.put("status", interest.getVote());
        contentResolver.insert(StreamProvider.uisUri, values);
        return 1;
    }

    @Override
    public int insertUserInterests(List<UserInterest> items) {
        int count = 0;
        String username = getUsername();
        if (items != null && items.size() > 0) {
            ContentValues[] values = new ContentValues[items.size()];
            for (int i = 0; i < items.size(); i++) {
                values[i] = new ContentValues();
                values[i].put("term", items.get(i).getTerm());
                values[i].put("username", username);
                values[i].put("status", items.get(i).getVote());
            }
            count = contentResolver.bulkInsert(StreamProvider.uisUri, values);
        }
        return count;
    }

    @Override
    public void insertEntities(String category, List<MoreItem> moreItems) {
        Log.e("StreamProviderHelper","removing ids");
        ContentValues values = new ContentValues();
        values.put("status", "-1");
        String username = getUsername();
        if (moreItems != null) {
            for (MoreItem item : moreItems) {
                contentResolver.update(StreamProvider.streamUri, values, "category = ? and cid = ? and username = ?",
                        new String[]{category, item.getUuid(), username});
            }
        }
    }

    @Override
    public int countSavedItems() {
        int count = 0;

        Cursor cursor = contentResolver.query(StreamProvider.streamUri,
                new String [] {"count(*) as count"}, "category = ?",
                new String[]{"SAVED"}, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) { count = cursor.getInt(0); }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public int addToSaved(String cid, boolean prepend) {
        List<String> cids = new ArrayList<String>(1);
        cids.add(cid);
        return insertSavedIds(cids, prepend);
    }

    private int insertSavedIds(List<String> cids, boolean prepend) {
        return insertIds(cids, "SAVED", true, prepend);
    }

    @Override
    public int removeFromSaved(String uuid) {
        String username = getUsername();
        return contentResolver.delete(StreamProvider.streamUri,
                "category = ? and cid = ? and username = ?", new String[]{"SAVED",uuid, username});
    }

    /**
     * Builds Content from a row of ArticleColumns.articleColumns by position. The saved flag is
     * true when column 12 is not blank. ncp adds the raw media JSON from column 14. When
     * cachedStream is false and the uuid is not null, it runs one more provider query for the
     * item's user interests.
     */
    private Content readFullContent(Cursor c, boolean cachedStream, boolean ncp) {

        Content content = new ContentBuilder()
                .withSection(c.getString(0))
                .withId(c.getString(1))
                .withTitle(c.getString(2))
                .withPublishedAt(c.getString(3))
                .withSource(c.getString(4))
                .withSubcategory(c.getString(6))
                .withTimestamp(c.getLong(5))
                .withBody(c.getString(7))
                .withSubtitle(c.getString(8))
                .withCanonicalUrl(c.getString(9))
                .withExternalId(c.getString(15))
                .withSortOrder(c.getInt(16))
                .withRegion(c.getString(10))
                .withContentType(c.getString(11))
                .withLanguage(c.getString(13))
                .withSaved(StringUtils.isNotBlank(c.getString(12)))
                .withCategory(c.getString(17))
                .withThumbnailUrl(c.getString(18))
                .withWidth(c.getInt(20))
                .withHeight(c.getInt(19))
                .withAttribution(c.getString(21))
                .build();

        if (ncp) {
            content.setMediaJson(c.getString(14));
        }
        if (!cachedStream && content.getUuid() != null) {
            content.setUserInterests(queryUserInterests(content.getUuid()));
        }
        return content;
    }

    @Override
    public int updateArticles(List<BreakingNewsAlert> contentList) {
        List<ContentValues> values = new ArrayList<ContentValues>();
        ContentValues val;
        for (BreakingNewsAlert alert : contentList) {
            val = new ContentValues();
            val.put("id",alert.getUuid());
            val.put("title",alert.getTitle());
            val.put("link",alert.getSummary());
            val.put("revision",alert.getRevision());
            val.put("severity",alert.getColorValue());
            val.put("type",alert.getType());
            val.put("creation_time",alert.getPublishedAt());
            values.add(val);
        }

        ContentValues[] array = new ContentValues[values.size()];
        values.toArray(array);
        return contentResolver.bulkInsert(StreamProvider.breakingNewsUri, array);
    }

    @Override
    public int insertPolls(List<CommentInfo> commentinfo) {
        int numInserted = 0;

        if (commentinfo != null && !commentinfo.isEmpty()) {
            final ContentValues[] values = new ContentValues[commentinfo.size()];
            for (int i = 0; i < commentinfo.size(); i++) {
                CommentInfo comment = commentinfo.get(i);
                ContentValues val = new ContentValues();
                val.put("context_id", comment.getContextId());
                val.put("is_enabled", comment.isEnabled());
                val.put("count", comment.getCount());
                if (comment.getNextUri() != null) {
                    val.put("next_uri", comment.getNextUri());
                }
                if (comment.getPrevUri() != null) {
                    val.put("prev_uri", comment.getPrevUri());
                }
                values[i] = val;
            }
            numInserted = contentResolver.bulkInsert(StreamProvider.commentMetaUri, values);
        }
        return numInserted;
    }

    @Override
    public int insertAuthorAliases(List<Poll> items) {
        int numInserted = 0;

        if (items != null && !items.isEmpty()) {
            final ContentValues[] values = new ContentValues[items.size()];
            for (int i = 0; i < items.size(); i++) {
                Poll item = items.get(i);
                ContentValues val = new ContentValues();
                if (item != null) {
                    if (item.getPollId() != null) {
                        val.put("poll_id", item.getPollId());
                        val.put("title", item.getTitle());

                        if (item.getFirstChoice() != null) {
                            val.put("choice_id_one", item.getFirstChoice().getId());
                            val.put("choice_text_one", item.getFirstChoice().getText());
                        }
                        if (item.getSecondChoice() != null) {
                            val.put("choice_id_two", item.getSecondChoice().getId());
                            val.put("choice_text_two", item.getSecondChoice().getText());
                        }
                        if (item.getFirstChoice() != null && item.getSecondChoice() != null) {
                            int firstVote = 0;
                            int secondVote = 0;
                            firstVote = item.getFirstChoice().getVoteCount();
                            secondVote = item.getSecondChoice().getVoteCount();

                            int firstPercent = 0;
                            int secondPercent = 0;

                            // Integer division truncates, and the second share is whatever is left
                            // of 100, so the two always add up to 100. For votes 1 and 2, the
                            // first share is 100/3 = 33 and the second is 67. When both counts are
                            // 0, the guard avoids dividing by zero and gives 0 and 100.
                            if (firstVote + secondVote != 0) {
                                firstPercent = firstVote * 100 / (firstVote + secondVote);
                            }
                            secondPercent = 100 - firstPercent;

                            val.put("choice_percent_one", firstPercent);
                            val.put("choice_percent_two", secondPercent);
                        }
                    }
                }
                values[i] = val;
            }
            numInserted = contentResolver.bulkInsert(StreamProvider.pollDataUri, values);
        }
        return numInserted;
    }

    @Override
    public int insertAuthorData(List<AuthorData> data) {
        int numInserted = 0;
        if (data != null && !data.isEmpty()) {
            final ContentValues[] values = new ContentValues[data.size()];
            for (int i = 0; i < data.size(); i++) {
                AuthorData authorData = data.get(i);
                ContentValues val = new ContentValues();
                if (authorData != null) {
                    if (authorData.getAuthorId() != null) {
                        val.put("author_id", authorData.getAuthorId());
                        if (authorData.getAuthorBio() != null) {
                            val.put("author_bio", authorData.getAuthorBio());
                        }
                        if (authorData.getAuthorName() != null) {
                            val.put("author_name", authorData.getAuthorName());
                        }
                        if (authorData.getAuthorTitle() != null) {
                            val.put("author_title", authorData.getAuthorTitle());
                        }
                        if (authorData.getProfileUrl() != null) {
                            val.put("author_profile_url", authorData.getProfileUrl());
                        }
                        if (authorData.getSignUrl() != null) {
                            val.put("author_sign_url", authorData.getSignUrl());
                        }
                        if (authorData.getBgUrl() != null) {
                            val.put("author_bg_url", authorData.getBgUrl());
                        }

                        insertAuthorAliasRows(authorData.getAliases(), authorData.getAuthorId());
                    }
                }
                values[i] = val;
            }
            numInserted = contentResolver.bulkInsert(StreamProvider.authorDataUri, values);
        }
        return numInserted;
    }

    /**
     * Writes alias rows tied to authorId. An alias with a null type adds an empty ContentValues in
     * its slot.
     */
    private int insertAuthorAliasRows(List<ContentSource> list, String authorId) {
        int numInserted = 0;
        if ( list!= null && !list.isEmpty() ) {
            final ContentValues[] values = new ContentValues[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ContentSource authorAlias = list.get(i);
                ContentValues val = new ContentValues();
                if (authorAlias != null) {
                    if (authorAlias.getType() != null) {
                        val.put("author_id", authorId);
                        val.put("alias_type", authorAlias.getType());
                        if (authorAlias.getHandle() != null) {
                            val.put("alias_handle", authorAlias.getHandle());
                        }
                        if (authorAlias.getUrl() != null) {
                            val.put("alias_url", authorAlias.getUrl());
                        }
                    }
                }
                values[i] = val;
            }
            numInserted = contentResolver.bulkInsert(StreamProvider.authorAliasUri, values);
        }
        return numInserted;
    }

    /**
     * Writes one article row per Content, then the interest rows for every item in a second bulk
     * insert. A provider IllegalArgumentException is reported silently, and the method still
     * returns the list size, so that number is not an insert count. A null list returns 0.
     */
    private int insertArticleRows(List<Content> contentList){
        if (contentList != null) {
            final int numItems = contentList.size();
            final ContentValues[] values = new ContentValues[numItems];
            final List<ContentValues> entityList = new ArrayList<ContentValues>(numItems);
            for (int i = 0; i < numItems; i++) {
                Content content = contentList.get(i);
                values[i] = contentValues(content);
                List<ContentValues> interstVals = interestRows(content);
                if (interstVals != null) {
                    entityList.addAll(interstVals);
                }
            }
            try {
                contentResolver.bulkInsert(StreamProvider.articleUri, values);
                if (entityList.size() > 0) {
                    contentResolver.bulkInsert(StreamProvider.articleEntityUri,
                            entityList.toArray(new ContentValues[entityList.size()]));
                }
            } catch (IllegalArgumentException e) {
                CrashManager.handleSilentExceptionGlobal(e);
            }
            return numItems;
        }
        return 0;
    }




    /**
     * Runs an aggregate such as max(rank) as the projection over the whole stream table, with no
     * selection. It returns 0 when no row comes back.
     */
    private int queryIntColumn(String column) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(StreamProvider.streamUri,
                    new String [] {column}, null, null, null);
            if ((cursor != null) && (cursor.moveToPosition(0))) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    private int maxRank() {
        String queryString = "max(rank)";
        return queryIntColumn(queryString);
    }

    private int minRank() {
        String queryString = "min(rank)";
        return queryIntColumn(queryString);
    }


    /**
     * Both cid and uuid take the item's uuid, so stream rows can be matched to articles by cid,
     * and pruneStream deletes articles by that cid.
     */
    private ContentValues contentValues(Content content) {
        ContentValues val = new ContentValues();
        val.put("cid", content.getUuid());
        val.put("uuid", content.getUuid());
        val.put("title", content.getTitle());
        val.put("link", content.getLink());
        val.put("type", content.getType());
        val.put("published", content.getPublishedAt());
        val.put("content", content.getBody());
        val.put("publisher", content.getAuthorName());
        val.put("summary", content.getSummary());
        val.put("summary_source", content.getSummarySource());
        val.put("card_image_url", content.getImageUrl());
        val.put("thumbnail_url", content.getFallbackImageUrl());
        val.put("original_image_url", content.getHeroImageUrl());
        val.put("raw_content", content.getMediaJson());
        val.put("cinemagraph_url", content.getCinemagraphUrl());
        val.put("cinemagraph_play_frequency", content.getCinemagraphPlay());
        val.put("card_image_width", content.getMainImageWidth());
        val.put("card_image_height", content.getMainImageHeight());
        val.put("category", content.getCategory());
        val.put("context_id", content.getContextId());
        val.put("additional_image_one", content.getSecondaryImage());
        val.put("additional_image_two", content.getTertiaryImage());
        val.put("additional_image_width", content.getVideoWidth());
        val.put("additional_image_height", content.getVideoHeight());
        val.put("poll_id", content.getPollId());
        val.put("author_id", content.getAuthorId());
        return val;
    }


    private ContentValues interestValues(String cid, UserInterest interest) {
        ContentValues val = new ContentValues();
        val.put("cid", cid);
        val.put("term", interest.getTerm());
        val.put("label", interest.getLabel());
        return val;
    }

    /**
     * Returns null, not an empty list, when the item has no interests; insertArticleRows checks
     * for that.
     */
    private List<ContentValues> interestRows(Content content) {
        List<ContentValues> list = null;
        List<UserInterest> ifs = content.getUserInterests();
        if (ifs != null && ifs.size() > 0) {
            list = new ArrayList<ContentValues>();
            for (UserInterest interest : ifs) {
                list.add(interestValues(content.getUuid(), interest));
            }
        }
        return list;
    }

    /**
     * A null or empty id list sends nothing to the provider and returns 0.
     */
    private int insertIds(List<String> ids, String category, boolean isContent, boolean prepend) {
        int count = 0;
        if (ids != null && ids.size() != 0) {
            final ContentValues[] values = buildIdValues(ids, category, isContent, prepend);
            count = contentResolver.bulkInsert(StreamProvider.streamUri, values);
        }
        return count;
    }

    private ContentValues[] buildIdValues(List<String> ids, String category, boolean isContent, boolean prepend) {
        // The same global rank rule as insertStream. For example, ids ["a","b"] with prepend false
        // and a minimum rank of 5 get ranks 3 and 4.
        int rank = prepend ? maxRank() + 1 : minRank() - ids.size();
        final ContentValues[] values = new ContentValues[ids.size()];
        String username = getUsername();
        for (int i = 0; i < ids.size(); i++) {
            values[i] = new ContentValues();
            values[i].put("cid", ids.get(i));
            values[i].put("username", username);
            values[i].put("category", category);
            values[i].put("rank", rank + i);
            if (isContent) {
                values[i].put("status", "2");
                values[i].put("type", "item");
            } else {
                values[i].put("status", "0");
                values[i].put("type", "more_item");
            }
        }
        return values;
    }


    /**
     * Takes the rank of the first status "0" row after sorting by rank. The "LIMIT 1" is added to
     * the sort order string, so the provider only needs to return that row. It returns null when
     * there is none.
     */
    private Integer getFirstRank(String category) {
        Integer rank = null;
        String username = getUsername();
        Cursor c = null;
        try {
            c = contentResolver.query(StreamProvider.streamUri, new String[]{"rank"},
                    "category = ? and status = ? and username = ?",
                    new String[]{category, "0", username}, "rank LIMIT 1");
            if (c != null) {
                if (c.moveToFirst()) { rank = c.getInt(0); }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return rank;
    }

    @Override
    public List<UserInterest> queryUserInterests(String cid) {
        List<UserInterest> user_interest = new ArrayList<UserInterest>();
        String username = getUsername();
        String stmtSelection = "article_entities.cid = ? and (entities.username = ? or entities.username is null)";
        Cursor c = contentResolver.query(StreamProvider.articleEntityUri,
                ArticleEntityColumns.articleEntityColumns,stmtSelection,
                new String[]{cid,username},
                "article_entities._id");
       try {
        if(c!=null) {
            if (c.moveToFirst()) {
                do {
                    user_interest.add(new UserInterest(c.getString(0), c.getString(1), c.getString(2)));
                } while (c.moveToNext());
            }
        }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return user_interest;
    }

    @Override
    public List<ContentSource> queryComments(String authorId) {
        List<ContentSource> sourceList = new ArrayList<ContentSource>();
        Cursor c = contentResolver.query(StreamProvider.authorAliasUri, AuthorAliasColumns.authorAliasColumns,
                "author_alias.author_id = ? ",
                new String[] {authorId}, "author_alias.alias_type");
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        sourceList.add(new ContentSource(c.getString(1),c.getString(2),c.getString(3)));
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return sourceList;
    }


    /**
     * Returns an open cursor over PollStreamColumns that the caller must close.
     */
    private Cursor queryNominees(String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor cursor = contentResolver.query(StreamProvider.streamContentUri,
                PollStreamColumns.pollStreamColumns, selection, selectionArgs, sortOrder);

        return cursor != null ? cursor : null;
    }

    /**
     * Same as queryNominees but with the StreamColumns.streamColumns projection; the caller owns
     * the returned cursor.
     */
    private Cursor queryNomineeDetails
            (String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = contentResolver.query(StreamProvider.streamContentUri,
                StreamColumns.streamColumns, selection, selectionArgs, sortOrder);

        return cursor;
    }

    @Override
    public void insertArticlesPage(List<Content> contentList, int state, String category) {
        if (contentList == null || contentList.size() < 1) {
            return;
        }

        final ContentValues cv = new ContentValues();
        cv.put("status", state);
        String stmt = "category=? and (";
        String[] args = new String[contentList.size()+1];
        args[0] = category;

        for (int i = 0; i < contentList.size(); i++) {
            if (i == 0) {
                stmt += "cid=? ";
            } else {
                stmt += "or cid=? ";
            }
            args[i+1] = contentList.get(i).getUuid();
        }
        stmt += ')';

        contentResolver.update(StreamProvider.streamUri, cv, stmt, args);
    }

    /**
     * Keeps the user's 20 lowest-ranked rows of the category, and every row of "SAVED" or
     * featuredCategory, whatever their user. It deletes the user's other stream rows. The next
     * three deletes then drop article, comment meta and entity rows whose cid is in no stream row
     * of any user, so they must run after the stream delete.
     */
    public void pruneStream(String category, String featuredCategory) {
        String username = getUsername();
        contentResolver.delete(StreamProvider.streamUri,
                "_id NOT IN " +
                        "(SELECT _id FROM stream WHERE category = ? and username = ? ORDER BY rank LIMIT ?) " +
                        "and _id NOT IN " +
                        "(SELECT _id FROM stream WHERE category = ? OR category = ?) " +
                        "and username = ?",
                new String[] {category, username, String.valueOf(20),
                        "SAVED", featuredCategory, username});

        contentResolver.delete(StreamProvider.articleUri,
                "cid NOT IN (SELECT cid FROM stream)",
                null);

        contentResolver.delete(StreamProvider.commentMetaUri,
                "context_id NOT IN (SELECT cid FROM stream)",
                null);

        contentResolver.delete(StreamProvider.articleEntityUri,
                "cid NOT IN (SELECT cid FROM stream)",
                null);
    }

    @Override
    public void clearCache() {
        CategoryFilters cacheFilter = CategoryManager.getInstance().getFilters();
        if (cacheFilter != null) {
            pruneStream(cacheFilter.getCacheKey(), cacheFilter.getFeaturedKey());
        }
    }

    /**
     * Read from the DoublePlay adapter on each call, so a change of user affects the next query
     * without building a new helper.
     */
    private String getUsername() {
        return DoublePlay.getInstance().getAdapter().getUsername();
    }

    @Override
    public void clearStream() {
        contentResolver.delete(StreamProvider.streamUri,
                "cid =?",
                new String[] {"dummyRecordId"});
    }
}
