package app.concurrent;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class CpuBoundThreadPool extends ThreadPoolExecutor {
    // pool size derived from the number of cores(cpu) that the device have
    private static final int POOL_SIZE = computeCorePoolSize();
    // determine if thread should be pause or not
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    //used to resume thread
    private Condition resumed = pauseLock.newCondition();

    // instances are created through the static factory methods
    private CpuBoundThreadPool(int poolSize, int maxPoolSize) {
        // Core equals max in both factories, so a zero keep-alive never ends a thread. With all
        // threads busy and 100 tasks queued, execute rejects further tasks with the default
        // RejectedExecutionException.
        super(poolSize, maxPoolSize, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
    }

    /**
     * Calculate the number of threads that can be created depending on the
     * number of cores(cpu) that the device have
     *
     * @return the suitable number of threads
     */
    private static int computeCorePoolSize() {
        // check the number of cores from devices file
        int cores = countMatchingFiles("/sys/devices/system/cpu/", "cpu[0-9]+");

        if (cores <= 0) {
            // if no core was found then use runtime
            cores = Runtime.getRuntime().availableProcessors();
        }

        // For example, 4 cores give 1 + 4 * 2 = 9 threads. If neither source yields a positive
        // count, one thread is used.
        return cores > 0 ? 1 + cores * 2 : 1;
    }

    /**
     * Check the number of file that match the regex pattern from a
     * specific system path
     *
     * @return the number of files matching the regex pattern
     */
    private static int countMatchingFiles(String systemPath, String regexPattern) {
        Pattern pattern = Pattern.compile(regexPattern);
        int nbOfMatches = 0;
        try {
            File[] files = new File(systemPath).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pattern.matcher(pathname.getName()).matches();
                }
            });

            // listFiles returns null when the path is missing or not a directory, so the count is
            // 0 and the runtime fallback applies.
            nbOfMatches = files != null ? files.length : 0;
        } catch (SecurityException e) {
            return nbOfMatches;
        }
        return nbOfMatches;
    }

    /**
     * Creates a thread pool based on the number of cores the device have
     *
     * @return a new instance of CpuBoundThreadPool(inheriting from ThreadPoolExecutor)
     */
    public static CpuBoundThreadPool newBoundedPool() {
        return new CpuBoundThreadPool(POOL_SIZE, POOL_SIZE);
    }

    /**
     * Creates a thread pool with a unique thread
     *
     * @return a new instance of CpuBoundThreadPool(inheriting from ThreadPoolExecutor)
     */
    public static CpuBoundThreadPool newSinglePool() {
        // One thread and a FIFO queue run tasks one at a time in submission order.
        return new CpuBoundThreadPool(1, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        pauseLock.lock();
        try {
            while (paused)
                resumed.await();
        } catch (InterruptedException ie) {
            // The interrupt flag is restored on the worker, and the task still runs after the wait
            // ends.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }
}
