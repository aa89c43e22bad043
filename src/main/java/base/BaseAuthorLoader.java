/*
 * Keeps the LoaderConfig given at construction in a final field for subclasses.
 */
package base;

/**
 * Base of the loaders: each is built with its settings.
 */
public abstract class BaseAuthorLoader {
    protected final LoaderConfig config;

    protected BaseAuthorLoader(LoaderConfig config) {
        this.config = config;
    }
}
