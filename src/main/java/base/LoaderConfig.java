package base;

/**
 * Settings a loader is built with.
 */
public class LoaderConfig {
}
