package app.rx;

import R1.e_2;

import S1.c_2;
import S1.d_2;

/**
 * Global hook points. The fields are volatile so that a handler set on one thread is seen by the
 * others.
 */
public abstract class PluginHooks {

    static volatile c_2 errorHandler;

    static volatile d_2 assemblyHook;

    /**
     * Any Throwable from the hook, checked or not, goes through X1.a_2.a before it leaves.
     */
    static Object applyHook(d_2 f, Object load) {
        try {
            return (Object) f.a(load);
        } catch (Throwable ex) {
            throw X1.a_2.a(ex);
        }
    }

    /**
     * Only these five types pass through unwrapped. Every other error is wrapped in e_2.
     */
    static boolean isNonFatal(Throwable t) {
        if (t instanceof R1.c_2 ||
                t instanceof IllegalStateException ||
                t instanceof NullPointerException ||
                t instanceof IllegalArgumentException ||
                t instanceof R1.a_2) {
            return true;
        }
        return false;
    }

    public static P1.c_2 onObservableAssembly(P1.c_2 source) {
        d_2 f = assemblyHook;
        if (f != null) {
            return (P1.c_2) applyHook(f, source);
        }
        return source;
    }

    public static void onError(Throwable t) {
        c_2 f = errorHandler;

        if (t == null) {
            // A null error is replaced, so the handler never receives null.
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!isNonFatal(t)) {
                t = new e_2(t);
            }
        }

        if (f != null) {
            try {
                f.a(t);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                // If the handler itself throws, that failure is reported and then the original
                // error is reported as well.
                reportUncaught(e);
            }
        }

        t.printStackTrace();
        reportUncaught(t);
    }

    static void reportUncaught(Throwable t) {
        Thread ct = Thread.currentThread();
        // Delivered to the current thread's uncaught handler, which falls back to the thread group
        // when none is set.
        ct.getUncaughtExceptionHandler().uncaughtException(ct, t);
    }

    public static P1.d_2 onSubscribeHook(P1.c_2 source, P1.d_2 call) {
        // Returns the call unchanged and ignores the source.
        return call;
    }

}
