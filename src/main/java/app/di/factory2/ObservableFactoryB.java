/*
 * Works like the back-press stream factory, but resolves an EpeEventRelay and returns the
 * Observable from ExtendedPlayerIntents.epeEventStream. The provider value is cast to
 * EpeEventRelay, so binding another type throws ClassCastException in get. A null stream throws
 * NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.epe.EpeEventRelay;

import io.reactivex.Observable;

public final class ObservableFactoryB implements Factory {
  public final ExtendedPlayerIntents module;

  public final Provider provider;

  public ObservableFactoryB(ExtendedPlayerIntents module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Observable get() {
    return provideObservableB(module, (EpeEventRelay) provider.get());
  }

  public static ObservableFactoryB create(ExtendedPlayerIntents module, Provider provider) {
    return new ObservableFactoryB(module, provider);
  }

  public static Observable provideObservableB(ExtendedPlayerIntents module, EpeEventRelay p1) {
    return Preconditions.checkNotNullFromProvides(module.epeEventStream(p1));
  }
}
