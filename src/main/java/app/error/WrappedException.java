/*
 * Unchecked exception that only carries another throwable as its cause.
 */
package app.error;

public class WrappedException extends RuntimeException {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }

}
