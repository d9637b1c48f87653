package core;

/**
 * Marks an object that stands as one shared instance (its static INSTANCE), such as the defaults
 * in app.singletons.
 */
public interface SingletonProvider {}
