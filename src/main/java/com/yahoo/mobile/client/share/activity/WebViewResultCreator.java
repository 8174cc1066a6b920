package com.yahoo.mobile.client.share.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.client.share.activity.BaseWebViewActivity.WebViewResult;

/**
 * A Parcelable.Creator for WebViewResult objects.
 *
 */
final class WebViewResultCreator implements Parcelable.Creator<WebViewResult> {

    @Override
    public WebViewResult createFromParcel(Parcel in) {
        return createResult(in);
    }

    @Override
    public WebViewResult[] newArray(int size) {
        return createResultArray(size);
    }

    /**
     * A factory method to return a WebViewResult from a Parcel.
     *
     * @param in The input Parcel
     * @return A WebViewResult derived from the Parcel contents.
     */
    public WebViewResult createResult(Parcel in) {
        // Fields are read by the WebViewResult(Parcel) constructor, which must read them in the
        // order they were written.
        return new WebViewResult(in);
    }

    /**
     * This method manufactures an array of WebViewResult objects.
     *
     * @param size The size of the array to be manufactured.
     * @return An array of WebViewResult objects.
     */
    public WebViewResult[] createResultArray(int size) {
        // The array's elements are null until they are filled.
        return new WebViewResult[size];
    }
}
