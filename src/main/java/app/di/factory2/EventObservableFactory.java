package app.di.factory2;

import dagger.internal.Provider;

import app.events4.EventPublisher;

import io.reactivex.Observable;

import na0.d;
import na0.f;

/**
 * Builds an Observable from an EventPublisher through intentStream.
 */
public final class EventObservableFactory implements d {
  public final ExtendedPlayerIntents module;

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
   * The EventPublisher goes straight to intentStream. The result passes through f.e.
   */
  public static Observable provideEventObservable(ExtendedPlayerIntents instance,
      EventPublisher event) {
    return f.e(instance.intentStream(event));
  }

  @Override
  public Observable get() {
    // Resolves the EventPublisher provider on every call. No value is kept between calls.
    return provideEventObservable(module, eventProvider.get());
  }
}
