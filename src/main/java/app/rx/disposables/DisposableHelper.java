/*
 * Manages a Disposable held in an AtomicReference, using the DISPOSED constant as a terminal
 * marker whose own dispose does nothing and which always reports disposed. dispose swaps the
 * marker in and disposes whatever was held before it, and setOnce installs a disposable only into
 * an empty reference.
 */
package app.rx.disposables;

import app.rx.PluginHooks;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * Returns true for the call that swaps the marker into a reference holding null or a live
     * disposable, disposing the latter; once DISPOSED is present every call returns false.
     */
    public static boolean dispose(AtomicReference field) {
        Disposable current = (Disposable) field.get();
        Disposable d = DISPOSED;
        if (current != d) {
            Disposable andSet = (Disposable) field.getAndSet(d);
            if (andSet != DISPOSED) {
                if (andSet != null) {
                    andSet.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * When the reference is already filled, d is disposed; an error is reported only if the held
     * value is not DISPOSED.
     */
    public static boolean setOnce(AtomicReference field, Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (field.compareAndSet(null, d)) {
            return true;
        }
        d.dispose();
        if (field.get() == DISPOSED) {
            return false;
        }
        reportDisposableSet();
        return false;
    }

    public static void reportDisposableSet() {
        PluginHooks.onError(new ProtocolViolationException("Disposable already set!"));
    }
}
