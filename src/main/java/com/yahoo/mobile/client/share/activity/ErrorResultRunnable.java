package com.yahoo.mobile.client.share.activity;

/**
 * Posted by SignInWebActivity.finishWithError: reports the error to the waiting account callback
 * once the activity has finished.
 */
class ErrorResultRunnable implements Runnable {
    final SignInWebActivity activity;
    final int errorCode;
    final String errorMessage;

    ErrorResultRunnable(SignInWebActivity activity, int errorCode, String errorMessage) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (SignInWebActivity.accountCallback != null) {
            SignInWebActivity.accountCallback.onError(errorCode, errorMessage);
        }
    }
}
