/*
 * Static-only: returns EmptyObservableProvider.emptyObservable() and throws NullPointerException
 * if that is null.
 */
package app.di2;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ObservableProviderFactory implements Factory {
  public static Observable provideObservable(EmptyObservableProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.emptyObservable());
  }
}
