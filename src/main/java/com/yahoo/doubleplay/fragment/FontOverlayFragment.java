package com.yahoo.doubleplay.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.FontSizeAdapter;
import com.yahoo.doubleplay.adapter.OnFontSizeSelectedListener;
import com.yahoo.mobile.common.config.PrefsStore;

public class FontOverlayFragment extends DialogFragment {

    private OnFontSizeSelectedListener listener;
    private FontSizeAdapter fontSizeAdapter;
    private View rootView;
    private TextView headerView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutResourceIds.fragment_font_overlay, container, false);
        headerView = (TextView) rootView.findViewById(ViewIds.tvFontSizeHeader);
        FontUtils.setFont(getActivity()
                , headerView, FontType.ROBOTO_REGULAR);
        // requestFeature must come before the dialog's content is set. DialogFragment sets the
        // content after onCreateView returns, so calling it here is in time.
        getDialog()
                .getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView list = (ListView) rootView.findViewById(ViewIds.lvFontSizes);
        list.setCacheColorHint(ColorResources.transparent_background);
        fontSizeAdapter = new FontSizeAdapter(getActivity());

        // The list highlights the stored size, 0 when none is saved.
        int currentPosition = PrefsStore.getInstance()
                .getInt("PREFERENCE_FONT_SIZE_KEY", 0);


        fontSizeAdapter.setFontSize(currentPosition);

        // The listener reaches the adapter only if setListener ran before this point. A later call
        // only updates the field.
        if (listener != null) {
            fontSizeAdapter.setListener(listener);
        }

        list.setAdapter(fontSizeAdapter);
    }

    public void setListener(final OnFontSizeSelectedListener listener) {
        this.listener = listener;
    }
}
