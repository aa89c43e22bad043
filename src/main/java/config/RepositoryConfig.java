package config;

/**
 * Settings of a repository; the Realm repositories need none.
 */
public interface RepositoryConfig {
}
