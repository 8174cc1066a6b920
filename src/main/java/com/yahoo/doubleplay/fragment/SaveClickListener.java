package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class SaveClickListener implements View.OnClickListener {

    final ContentFragment fragment;

    SaveClickListener(ContentFragment contentFragment) {
        fragment = contentFragment;
    }

    @Override
    public void onClick(View view) {
        StreamAnalytics.logClickNav(fragment.getContentId(), fragment.position);

        // The same UUID is passed as both arguments of saveStream. getActivity() and content must
        // be non-null when this runs.
        ControllerFactory
                .getStreamController(fragment.getActivity())
                .saveStream(fragment.content.getUuid(),
                        fragment.content.getUuid());
    }
}
