/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.yahoo.doubleplay.theme;

class ThemeBase {

}
