package app.di2;

import io.reactivex.Observable;

import na0.f;

/**
 * Abstract and static-only. Callers pass the EmptyObservableProvider straight to
 * provideObservable.
 */
public abstract class ObservableProviderFactory implements na0.d {
  public static Observable provideObservable(EmptyObservableProvider instance) {
    return f.e(instance.emptyObservable());
  }
}
