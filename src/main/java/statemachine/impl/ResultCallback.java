package statemachine.impl;

/**
 *
 * Result callback for command dispatching, the callbacks run on the main looper.
 *
 * @param <T> the result type
 */
public interface ResultCallback<T> {

    /**
     * Called on result.
     *
     * @param result the result, can be null
     */
    public void onResult(T result);

    /**
     * Called on exceptions
     *
     * @param e the exception
     */
    public void onError(Exception e);

}
