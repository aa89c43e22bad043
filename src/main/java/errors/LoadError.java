/*
 * Wraps the throwable behind a failed load and returns it unchanged.
 */
package errors;

/**
 * Why a load failed.
 */
public class LoadError {
    private final Throwable cause;

    public LoadError(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
