package app.rx.disposables;

import callbacks.ResultCallback;
import disposables.LoadError;

public enum EmptyDisposable implements LoadError {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {
    }

    /**
     * s receives the INSTANCE handle before onComplete, so onSubscribe always comes first.
     */
    public static void complete(ResultCallback s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }
}
