/*
 * The rating a comment can carry; NONE stands for no rating.
 */
package com.yahoo.doubleplay.model.content;

public enum Rating {
    THUMBS_UP,
    THUMBS_DOWN,
    NONE;
}
