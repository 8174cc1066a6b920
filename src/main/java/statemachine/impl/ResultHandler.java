package statemachine.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts results and errors of a command to its callback on the main looper.
 */
class ResultHandler<T> {

    final ResultCallback<T> callback;
    private final Handler handler;

    ResultHandler(ResultCallback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("ResultHandler is null");
        }
        // Results and errors always run on the main thread, whichever thread produced them.
        handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    void postResult(T result) {
        handler.post(new ResultRunnable(this, result));
    }

    void postError(Exception e) {
        handler.post(new ExceptionRunnable(this, e));
    }
}
