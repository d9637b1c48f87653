package na0;

/** dagger.internal.Factory under its shrunk name. */
public interface d<T> extends dagger.internal.Factory<T> {}
