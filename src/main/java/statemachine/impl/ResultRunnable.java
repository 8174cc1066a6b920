/*
 * Posted by ResultHandler.postResult, this hands a command's result to onResult on the main
 * looper.
 */
package statemachine.impl;

import android.util.Log;

class ResultRunnable implements Runnable {
    final ResultHandler owner;
    final Object result;

    ResultRunnable(ResultHandler owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            owner.callback.onResult(result);
        } catch (ClassCastException e) {
            // A wrong result type is logged with its runtime class and rethrown on the main
            // thread.
            Log.e("stateside", "Result was of wrong type " + result.getClass().getName());
            throw e;
        }
    }
}
