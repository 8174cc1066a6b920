/*
 * Turns any click on the view it is attached to into a call to toggle on its SliderLayout.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.View;

class SliderLayoutClickListener implements View.OnClickListener {
        final SliderLayout layout;
        SliderLayoutClickListener(SliderLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            layout.toggle();
        }
    }
