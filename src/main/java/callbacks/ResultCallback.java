/*
 * Results arrive as a plain Object, so implementers cast them to the type their load produces.
 */
package callbacks;

import errors.LoadError;

/**
 * Receives the outcome of a load: the result, or the error, then the completion.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(LoadError error);

    void onComplete();
}
