package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.util.AdLoadListener;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;
import com.yahoo.mobile.client.share.android.ads.views.AdUnitView;
import com.yahoo.doubleplay.view.util.TextSizes;

/**
 * Used to contain a full page ad.
 */
public class FullPageAdFragment extends ContentFragment {

    /**
     * Set only through newInstance and returned unchanged by onCreateView. It is held in this
     * field alone, never in the arguments bundle.
     */
    private View adView;
    private DisplayMetrics displayMetrics;

    /**
     * Override to always return true.
     */
    @Override
    protected boolean isSkipped() {
      // This page always reports itself as skipped, whatever its content.
      return true;
    }

    /**
     * Passes the font size setting to the ad view's font resize listener
     */
    @Override
    public void onPageChanged(int currentPage) {
      // Only an AdUnitView carries a font resize listener. A null or any other view only logs, and
      // no text size is applied.
      if (adView != null && adView instanceof AdUnitView) {
          float adjustedBodySize = TextSizes.getBodyTextSize(getActivity().getApplicationContext(), currentPage);
          float adjustedHeaderSize = TextSizes.getHeaderTextSize(getActivity().getApplicationContext(), currentPage);
          AdLoadListener fontResizeListener = ((AdUnitView) adView).getFontResizeListener();
          // currentPage is used as the font size setting. getTextSizePx maps 1 to 9dp, 2 to 10dp
          // and anything else to 7dp.
          TextSize textSize = new TextSize(adjustedHeaderSize, adjustedBodySize, getTextSizePx(getActivity(), currentPage));
          if (fontResizeListener != null) {
              fontResizeListener.onAdLoaded(textSize);
          }
      } else {
          Log.e("FullPageAdFragment", "setFontSize() bailing out because parent class doesn't match known advertisement");
      }
    }

    /**
     * Helper method to map a font size setting to a text size in px
     *
     * @param context      application context
     * @param textSizeDp   the font size setting
     * @return             the text size in px for the supplied setting
     */
    private int getTextSizePx(Context context, int textSizeDp) {
        // For example, at density 2.0 setting 2 gives 20px, while 0 or any unlisted value falls
        // back to 7dp, which is 14px.
        switch (textSizeDp) {
            case 1:
                return dpToPx(context, 9);
            case 2:
                return dpToPx(context, 10);
            default:
                return dpToPx(context, 7);
        }
    }

    /**
     * Helper method to convert dp to px
     *
     * @param context   application context
     * @param dp        an int telling how many dp to display
     * @return          a converted px value for the supplied dp value
     */
    private int dpToPx(Context context, int dp) {
        // Metrics come from the first context passed in and are reused for every later conversion.
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        // applyDimension returns a float and the cast truncates it. For example, 7dp at density
        // 1.5 is 10.5, which becomes 10px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private void setAdView(View view) {
        adView = view;
    }

    /**
     * Factory method
     *
     * @param adView inflated advertisement view
     * @return FullPageAdFragment instance
     */
    public static FullPageAdFragment newInstance(View adView) {
        FullPageAdFragment fullPageAdFragment = new FullPageAdFragment();
        fullPageAdFragment.setAdView(adView);
        return fullPageAdFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Override to only return the existing ad view so it can be placed within the pager/fragment context
     *
     * @param inflater           the layout inflater
     * @param container          the view's container
     * @param savedInstanceState saved instance state, if any
     * @return                   instantiated advertisement view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is inflated here. This is the view given to newInstance, or null if the fragment
        // was made another way.
        return adView;
    }
}
