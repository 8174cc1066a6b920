package com.yahoo.mobile.client.share.account;

/**
 * Provides success or fail information depending on whether the underlying processes succeeded in generating a profile.
 */
public interface ProfileCallback {

	/**
	 * Called when the profile could not be produced, with an error code and its description.
	 */
	public void onError(final int errorCode, final String errorDes);

	/**
	 * Callback for when a profile was fetched successfully
	 *
	 * @param yid the Yahoo ID of the profile.
	 */
	public void onSuccess(final String yid);

	/**
	 * Callback for when profile send a redirect
	 *
	 * @param redirectUri the URI to redirect to.
	 */
	public void onRedirect(final String redirectUri);

}
