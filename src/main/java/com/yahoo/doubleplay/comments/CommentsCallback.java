package com.yahoo.doubleplay.comments;

/**
 * A callback that a stream screen keeps for the comments of its articles.
 */
public interface CommentsCallback {
}
