/*
 * Declares an empty final class in this package with no members.
 */
package com.yahoo.doubleplay;

public final class DoublePlayStub {
}
