/*
 * Outcomes a walled-garden check can report, including UNKNOWN.
 */
package com.yahoo.mobile.client.share.accountmanager;

public enum WalledGardenStatus {

    UNKNOWN,
    WALLED_GARDEN,
    NOT_WALLED_GARDEN;

}
