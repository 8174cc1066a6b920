/*
 * Posted by ResultHandler.postError, this delivers a command's exception to the callback's onError
 * on the main looper.
 */
package statemachine.impl;

class ExceptionRunnable implements Runnable {
    final ResultHandler owner;
    final Exception error;

    ExceptionRunnable(ResultHandler owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            owner.callback.onError(error);
        } catch (Exception e) {
            //exceptions thrown by the error callback are ignored
        }
    }
}
