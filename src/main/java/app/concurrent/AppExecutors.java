/*
 * Holds one background ExecutorService, made by CpuBoundThreadPool.newBoundedPool when the
 * instance is built and returned on every call.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * The application's executors: loaders build their trees on the background one.
 */
public class AppExecutors {
    private final ExecutorService backgroundExecutor = CpuBoundThreadPool.newBoundedPool();

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
