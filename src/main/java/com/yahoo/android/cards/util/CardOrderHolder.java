/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.yahoo.android.cards.util;

class CardOrderHolder {
}
