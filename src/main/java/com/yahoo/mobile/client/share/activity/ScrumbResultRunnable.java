package com.yahoo.mobile.client.share.activity;

/**
 * Posted by SignInWebActivity.deliverScrumb: hands the crumb to the waiting account callback.
 */
class ScrumbResultRunnable implements Runnable {
    final SignInWebActivity activity;
    final String crumb;

    ScrumbResultRunnable(SignInWebActivity activity, String crumb) {
        this.activity = activity;
        this.crumb = crumb;
    }

    @Override
    public void run() {
        if (SignInWebActivity.accountCallback != null) {
            SignInWebActivity.accountCallback.onSuccess(crumb);
        }
    }
}
