/*
 * A one-shot holder that is either completed at creation by of(), or completed later by load(),
 * which runs a Callable on the app's background executor and posts the outcome to the main looper.
 * Callbacks added before completion wait in a list and run in order when complete fires. Callbacks
 * added after completion run at once on the caller's thread. Each delivery calls onResult or
 * onError, then always onComplete.
 */
package services;

import android.os.Handler;
import android.os.Looper;

import com.sc.fr.islam.OnelittleAngelApplication;

import callbacks.ResultCallback;
import errors.LoadError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The outcome of a load, delivered to the callbacks on the main thread: at once when the value is
 * known, or when the background task that computes it ends.
 */
public class Result {
    /** Receives the loaded value. */
    public interface Callback {
        void call(Object value);
    }

    /**
     * Holds callbacks only while done is false; complete empties it, so each callback runs once.
     */
    private final List<ResultCallback> callbacks = new ArrayList<>();
    private boolean done;
    private Object value;
    private LoadError error;

    private Result() {
    }

    public static Result of(Object value) {
        Result result = new Result();
        result.done = true;
        result.value = value;
        return result;
    }

    /** Runs the task on the background executor. */
    public static Result load(Callable<Object> task) {
        Result result = new Result();
        // The handler is bound to the main looper whichever thread calls load, so complete and the
        // waiting callbacks run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        OnelittleAngelApplication.instance.getExecutors().getBackgroundExecutor().submit(() -> {
            Object value = null;
            LoadError error = null;
            try {
                value = task.call();
            } catch (Exception e) {
                // Any exception from the task, checked or unchecked, becomes a LoadError instead
                // of escaping into the executor.
                error = new LoadError(e);
            }
            // These final copies exist because the posted lambda may only capture effectively
            // final locals.
            Object loaded = value;
            LoadError failed = error;
            main.post(() -> result.complete(loaded, failed));
        });
        return result;
    }

    /**
     * Only successful values reach the callback; on error it is never called. observe and
     * subscribe behave exactly the same.
     */
    public void then(Callback callback) {
        enqueue(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                callback.call(result);
            }

            @Override
            public void onError(LoadError error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void observe(Callback callback) {
        then(callback);
    }

    public void subscribe(Callback callback) {
        then(callback);
    }

    public void enqueue(ResultCallback callback) {
        if (done) {
            deliver(callback);
        } else {
            callbacks.add(callback);
        }
    }

    private void complete(Object value, LoadError error) {
        this.value = value;
        this.error = error;
        done = true;
        for (ResultCallback callback : callbacks) {
            deliver(callback);
        }
        callbacks.clear();
    }

    private void deliver(ResultCallback callback) {
        if (error == null) {
            callback.onResult(value);
        } else {
            callback.onError(error);
        }
        callback.onComplete();
    }
}
