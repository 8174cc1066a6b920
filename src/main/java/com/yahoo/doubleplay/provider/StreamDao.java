/*
 * Declares the data-access operations over the cached stream. Queries return a Cursor, a
 * MergeCursor or lists of model objects such as Content, MoreItem and UserInterest. Write
 * operations take lists of those models, most of them keyed by a stream id. Count, insert and
 * update operations return an int whose meaning, like the order of query results, is fixed by the
 * implementing class.
 */
package com.yahoo.doubleplay.provider;

import android.database.Cursor;
import android.database.MergeCursor;

import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.model.content.CommentInfo;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentSource;
import com.yahoo.doubleplay.model.content.MoreItem;
import com.yahoo.doubleplay.model.content.Poll;
import com.yahoo.doubleplay.model.content.UserInterest;

import java.util.List;

public interface StreamDao {

    /**
     * A MergeCursor presents several cursors one after another as a single cursor, so callers step
     * through the results of more than one query in a single pass.
     */
    public MergeCursor queryArticleDetail(String articleId);

    public Cursor queryStream(String streamId);

    /**
     * Takes a post uuid alongside the stream id and, like queryArticleDetail, returns several
     * result sets joined in one MergeCursor.
     */
    MergeCursor queryStreamWithComments(String streamId, String postIdUuid);

    public List<MoreItem> queryEntities(String articleId, String articleUuid, int uiCount);

    public List<Content> queryArticlesList(String streamId);

    public Content getArticle(String articleId);

    public List<ContentSource> queryComments(String uuid);

    public List<BreakingNewsAlert> queryArticles(String streamId);

    public List<UserInterest> queryUserInterests(String category);

    public int countInflatedItemsBefore(String articleId, String key);

    public int addToSaved(String streamId, boolean hasNewStories);

    public int countUninflatedItemsAfter(String streamId, String articleId);

    public int countUninflatedItems(String streamId);

    public int countItems(String streamId);

    public int countSavedItems();

    public int updateArticles(List<BreakingNewsAlert> alerts);

    /**
     * The final modifiers on the list parameters only stop an implementation from reassigning
     * them; they do not stop it from changing the lists' contents.
     */
    public void saveStream(String streamId, final List<Content> articles,
            final List<MoreItem> entities);

    public void saveStreamPage(String streamId, final List<Content> articles,
            final List<MoreItem> entities, boolean insertFront);

    public void insertEntities(String streamId, final List<MoreItem> articles);

    public void insertArticles(final List<Content> articles);

    public void insertArticlesPage(final List<Content> articles, final int page,
            final String streamId);

    public int insertStream(String streamId, final List<Content> articles,
            final List<MoreItem> entities,
            final boolean hasNextPage, final boolean hasNewStories);

    public int insertUserInterest(final UserInterest uis);

    public int insertUserInterests(final List<UserInterest> uiList);

    public int insertArticlesForStream(String streamId, final List<Content> articles);

    public int insertPolls(List<CommentInfo> commentList);

    int insertAuthorAliases(List<Poll> polls);

    public int countInflatedItems(String articleId);

    public int insertAuthorData(List<AuthorData> authorData);

    public int removeFromSaved(String authorId);

    public void deleteArticle(String uuid);

    public void clearStream();

    public void clearCache();
}
