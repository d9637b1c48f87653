/*
 * Exposes PlayerViewModelModule.observeEvents as a Factory for a raw Observable. get() takes an
 * EventPublisher from its provider each time and passes it to the static provideObservable, which
 * throws NullPointerException if observeEvents returns null.
 */
package app.di8;

import app.events4.EventPublisher;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableFactory implements Factory<Observable> {
  public final PlayerViewModelModule module;

  public final Provider<EventPublisher> eventPublisherProvider;

  public ObservableFactory(PlayerViewModelModule module, Provider<EventPublisher> eventPublisherProvider) {
    this.module = module;

    this.eventPublisherProvider = eventPublisherProvider;

  }

  public static ObservableFactory create(PlayerViewModelModule module,
      Provider<EventPublisher> eventPublisherProvider) {
    return new ObservableFactory( module,  eventPublisherProvider);
  }

  /**
   * Can be called directly when an EventPublisher is already at hand, skipping the provider.
   */
  public static Observable provideObservable(PlayerViewModelModule instance,
      EventPublisher eventPublisher) {
    return Preconditions.checkNotNull(instance.observeEvents( eventPublisher));
  }

  @Override
  public Observable get() {
    return provideObservable(module, eventPublisherProvider.get());
  }
}
