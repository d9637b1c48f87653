package internal;

/** dagger.internal.Factory under a renamed package. */
public interface Factory<T> extends dagger.internal.Factory<T> {}
