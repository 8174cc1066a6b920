/*
 * Adds one checked row to the owning activity's service list for each service id in an ordered
 * broadcast's result extras that the list does not yet show. Keys have the form "prefix_...". For
 * each key's prefix it reads the id list under prefix_ids, then for each id the name under
 * prefix_ser_id and the description under prefix_dec_id. The activity's serviceViews map, keyed by
 * id, keeps a service from being added twice.
 */
package com.yahoo.mobile.client.share.accountmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.android.resources.Layouts;

import java.util.ArrayList;

class AccountServiceSelectReceiver extends BroadcastReceiver {

    final AccountServiceSelectActivity activity;

    AccountServiceSelectReceiver(
            AccountServiceSelectActivity ASSAct) {
        activity = ASSAct;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing true makes Android create an empty bundle when there are no result extras, so
        // the loop simply does nothing in that case.
        Bundle extras = this.getResultExtras(true);
        // The prefix is the text before the first underscore, e.g. "a_ser_x" gives "a". Every key
        // with the same prefix reads the same id list again, and the containsKey check below skips
        // ids already shown.
        for (String k : extras.keySet()) {
            final int s = k.indexOf('_');
            String prefix = k.substring(0, s);
            ArrayList<String> serviceIDs = extras
                .getStringArrayList(prefix + "_ids");
            for (String id : serviceIDs) {
                if (!activity.serviceViews.containsKey(id)) {// new service confirmed
                    View v = activity.getLayoutInflater().inflate(
                            Layouts.account_service_item, null);
                    TextView serviceName = (TextView) v
                            .findViewById(Id.account_service_item_name);
                    TextView serviceDescription = (TextView) v
                            .findViewById(Id.account_service_item_description);
                    CheckBox checkBox = (CheckBox) v
                            .findViewById(Id.account_service_item_checkbox);
                    // The tag keeps both prefix and id, e.g. "a_x", because the map entry below is
                    // keyed by the id alone.
                    v.setTag(prefix + "_" + id);
                    serviceName.setText(extras.getString(prefix + "_ser_" + id));
                    serviceDescription.setText(extras.getString(prefix
                        + "_dec_" + id));
                    // services created are default checked
                    checkBox.setChecked(true);
                    // Since the key is only the id, the same id under two prefixes gives one row,
                    // taken from whichever prefix is seen first.
                    activity.serviceViews.put(id, v);// keep track of confirmed services
                    activity.serviceContainer.addView(v);/* add confirmed service to the view */
                }
            }
        }
    }

}
