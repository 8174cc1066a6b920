/*
 * Kinds of article header media, passed on to the gradient background logic.
 */
package com.yahoo.doubleplay.view.content;

enum MediaType {
    CINEMAGRAPH,
    IMAGE,
    DEFAULT
}
