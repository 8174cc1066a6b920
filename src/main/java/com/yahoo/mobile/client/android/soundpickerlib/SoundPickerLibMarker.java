/*
 * Declares an empty public final class with no members or behavior.
 */
package com.yahoo.mobile.client.android.soundpickerlib;

public final class SoundPickerLibMarker {

}
