package inject;

/** dagger.internal.Factory under another name. */
public interface BindingFactory<T> extends dagger.internal.Factory<T> {}
