/*
 * Turns one slash-separated passenger entry into first and last names, each lowercased and then
 * capitalized.
 */
package com.yahoo.android.cards.cards.flight.model;

import com.yahoo.mobile.client.share.util.Utils;

/**
 * Helper to split up the passenger string into {firstName, lastName}.  In the json
 * the names are comma separated: "Smith/John, Doe/Jane".
 */
public class PassengerName {
    public String lastName = "";
    public String firstName = "";

    public PassengerName(String rawName) {
        String[] split = rawName.split("/");
        // split drops trailing empty strings, so an entry made only of slashes such as "/" yields
        // no parts and is kept whole as the first name; without a slash the whole entry is the
        // first name, and parts after the second are ignored.
        if (split.length == 0) {
            this.firstName = rawName;
        } else if (split.length == 1) {
            this.firstName = split[0];
        } else if (split.length > 1) {
            this.firstName = split[1];
            this.lastName = split[0];
        }
        if (!Utils.isEmptyString(this.firstName)) {
            // For example, "SMITH/JOHN" gives firstName "John" and lastName "Smith", and
            // "mcDONALD" becomes "Mcdonald".
            firstName = firstName.toLowerCase();
            this.firstName = Character.toTitleCase(this.firstName.charAt(0)) +
                    (this.firstName.length() > 1 ? this.firstName.substring(1) : "");
        }
        if (!Utils.isEmptyString(this.lastName)) {
            lastName = lastName.toLowerCase();
            this.lastName = Character.toTitleCase(this.lastName.charAt(0)) +
                    (this.lastName.length() > 1 ? this.lastName.substring(1) : "");
        }
    }
}
