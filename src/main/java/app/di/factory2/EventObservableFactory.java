/*
 * Turns an EventPublisher into an Observable through ExtendedPlayerIntents.intentStream. get()
 * resolves the publisher and forwards it to the static provideEventObservable, which rejects a
 * null stream.
 */
package app.di.factory2;

import dagger.internal.Provider;

import app.events4.EventPublisher;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventObservableFactory implements Factory {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this supplies the EventPublisher given to intentStream.
   */
  public final Provider<EventPublisher> eventProvider;

  public EventObservableFactory(ExtendedPlayerIntents module,
      Provider<EventPublisher> eventProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
  }

  public static EventObservableFactory create(ExtendedPlayerIntents module,
      Provider<EventPublisher> eventProvider) {
    return new EventObservableFactory(module, eventProvider);
  }

  /**
   * The EventPublisher goes straight to intentStream. The result passes through checkNotNullFromProvides.
   */
  public static Observable provideEventObservable(ExtendedPlayerIntents instance,
      EventPublisher event) {
    return Preconditions.checkNotNullFromProvides(instance.intentStream(event));
  }

  @Override
  public Observable get() {
    // Each call resolves the publisher and calls intentStream again, and this factory keeps no
    // Observable between calls.
    return provideEventObservable(module, eventProvider.get());
  }
}
