/*
 * Supplies a raw Observable from observePlaybackEvents on PlaybackModule, given an
 * ActivityMviComponent; each get() calls the module again.
 */
package app.article.di;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di6.ActivityMviComponent;

public final class ObservableFactory implements Factory<Observable> {
  public final PlaybackModule component;

  public final Provider<ActivityMviComponent> requestProvider;

  public ObservableFactory(PlaybackModule component,
      Provider<ActivityMviComponent> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static ObservableFactory create(PlaybackModule component,
      Provider<ActivityMviComponent> requestProvider) {
    return new ObservableFactory(component, requestProvider);
  }

  public static Observable provideObservable(PlaybackModule component, ActivityMviComponent request) {
    // Raw Observable, so the emitted type is not checked at compile time; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(component.observePlaybackEvents(request));
  }

  @Override
  public Observable get() {
    return provideObservable(component, requestProvider.get());
  }
}
