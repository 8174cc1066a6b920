package com.yahoo.doubleplay.comments;

/**
 * A listener that a stream screen keeps for the data of its stream while its views exist.
 */
public interface DataListener {
}
