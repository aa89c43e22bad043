/*
 * Implements Disposable by only storing the parameters it is built from.
 */
package disposable;

public class DisposableImpl implements Disposable {
    private final DisposableParams params;

    public DisposableImpl(DisposableParams params) {
        this.params = params;
    }
}
