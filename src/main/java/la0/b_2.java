package la0;

/** dagger.android.AndroidInjector (and its Factory as a_2) under its shrunk name. */
public interface b_2<T> extends dagger.android.AndroidInjector<T> {
  interface a_2<T> extends dagger.android.AndroidInjector.Factory<T> {}
}
