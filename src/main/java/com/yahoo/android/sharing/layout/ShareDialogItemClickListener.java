/*
 * Forwards a tap on a row of the share dialog's list to the selection listener, passing the
 * adapter's item at that position cast to AppIntentProvider; any other item type makes the cast
 * throw.
 */
package com.yahoo.android.sharing.layout;

import android.view.View;
import android.widget.AdapterView;

import com.yahoo.android.sharing.provider.AppIntentProvider;

class ShareDialogItemClickListener implements AdapterView.OnItemClickListener {

	final ShareDialogLayout layout;
	final ProviderSelectionListener listener;

	ShareDialogItemClickListener(ShareDialogLayout layout, ProviderSelectionListener listener) {
		this.layout = layout;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppIntentProvider provider = (AppIntentProvider) parent.getItemAtPosition(position);
		listener.onProviderSelected(provider);
	}

}
