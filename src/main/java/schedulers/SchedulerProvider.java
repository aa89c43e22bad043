package schedulers;

/**
 * Gives the repositories the threads they run on; the Realm repositories run on the caller's.
 */
public interface SchedulerProvider {
}
