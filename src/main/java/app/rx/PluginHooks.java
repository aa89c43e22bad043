/*
 * Process-wide hook points for the reactive library: an optional assembly function that may
 * replace each Observable as it is built, and an optional consumer for errors that no subscriber
 * can take. Both hooks sit in volatile static fields, and each entry point reads its field once
 * into a local before using it. onError first normalises the throwable, turning null into a
 * NullPointerException and wrapping types outside the allowed set in UndeliverableException. It
 * then passes the result to the consumer, or failing that to the current thread's
 * uncaught-exception handler.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

public abstract class PluginHooks {

    static volatile Consumer errorHandler;

    static volatile Function assemblyHook;

    /**
     * Any Throwable from the hook, checked or not, goes through ExceptionHelper.wrapOrThrow before it leaves.
     */
    static Object applyHook(Function f, Object load) {
        try {
            return f.apply(load);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Only these five types pass through unwrapped. Every other error is wrapped in UndeliverableException.
     */
    static boolean isNonFatal(Throwable t) {
        if (t instanceof OnErrorNotImplementedException ||
                t instanceof IllegalStateException ||
                t instanceof NullPointerException ||
                t instanceof IllegalArgumentException ||
                t instanceof CompositeException) {
            return true;
        }
        return false;
    }

    public static Observable onObservableAssembly(Observable source) {
        // Read once into a local, so a concurrent reset of the field to null between the check and
        // the call cannot cause a NullPointerException.
        Function f = assemblyHook;
        if (f != null) {
            return (Observable) applyHook(f, source);
        }
        return source;
    }

    public static void onError(Throwable t) {
        Consumer f = errorHandler;

        if (t == null) {
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!isNonFatal(t)) {
                t = new UndeliverableException(t);
            }
        }

        if (f != null) {
            try {
                f.accept(t);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        t.printStackTrace();
        reportUncaught(t);
    }

    static void reportUncaught(Throwable t) {
        Thread ct = Thread.currentThread();
        ct.getUncaughtExceptionHandler().uncaughtException(ct, t);
    }

    /**
     * Hands back the observer it was given, so subscribing is not altered here.
     */
    public static Observer onSubscribeHook(Observable source, Observer call) {
        return call;
    }

}
