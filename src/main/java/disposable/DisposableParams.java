package disposable;

/**
 * What a Disposable is built from.
 */
public interface DisposableParams {
}
