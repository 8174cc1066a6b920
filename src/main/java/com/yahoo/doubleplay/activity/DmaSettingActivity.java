package com.yahoo.doubleplay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;

/**
 * Debug screen that overrides the home DMA (local news area) with one picked from the list of its
 * fragment; its header's back button leaves like the back key.
 */
public class DmaSettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_dma_settings);
        findViewById(ViewIds.ivExit).setOnClickListener(new DmaSettingBackListener(this));
    }
}
