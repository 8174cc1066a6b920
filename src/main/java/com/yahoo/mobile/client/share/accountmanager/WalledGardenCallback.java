/*
 * Receives the status produced by a walled-garden connectivity check.
 */
package com.yahoo.mobile.client.share.accountmanager;

public interface WalledGardenCallback {

	void onWalledGardenResult(WalledGardenStatus status);

}
