/*
 * Disposables with nothing to release: INSTANCE reports disposed, NEVER does not; complete hands
 * an observer INSTANCE, then completes it.
 */
package app.rx.disposables;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    public static void complete(Observer s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }
}
