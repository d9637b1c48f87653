/*
 * Supplies the Observable returned by ExtendedPlayerIntents.backPressedStream for the
 * EventPublisher that provider resolves. get calls backPressedStream on every request, so each
 * request gets whatever stream that method returns for the current publisher. A null stream throws
 * NullPointerException.
 */
package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import app.events4.EventPublisher;

public final class ObservableFactory implements Factory {
  public final ExtendedPlayerIntents module;

  public final Provider provider;

  public ObservableFactory(ExtendedPlayerIntents module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Observable get() {
    return provideObservable(module, (EventPublisher) provider.get());
  }

  public static ObservableFactory create(ExtendedPlayerIntents module, Provider provider) {
    return new ObservableFactory(module, provider);
  }

  public static Observable provideObservable(ExtendedPlayerIntents module,
      EventPublisher relay) {
    return Preconditions.checkNotNullFromProvides(module.backPressedStream(relay));
  }
}
