/*
 * A marker interface with no methods, implemented by DisposableImpl.
 */
package disposable;

public interface Disposable {
}
