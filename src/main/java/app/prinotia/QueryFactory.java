/*
 * Dagger factory for PlaybackPersonalizationRepository built from a RelayMediaSourceHolder and a
 * Function1 through ServiceModule.provideVideoPlayerSource. It has the same shape as
 * FilterFactory, which calls provideStreamSource instead.
 */
package app.prinotia;

import app.personalization.PlaybackPersonalizationRepository;

import app.playback4.RelayMediaSourceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class QueryFactory implements Factory<PlaybackPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<RelayMediaSourceHolder> keyProvider;

  public final Provider<Function1> callbackProvider;

  public QueryFactory(ServiceModule store, Provider<RelayMediaSourceHolder> keyProvider,
      Provider<Function1> callbackProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public PlaybackPersonalizationRepository get() {
    // keyProvider is queried before callbackProvider, and both are fetched again on every get().
    return provide(store, keyProvider.get(), callbackProvider.get());
  }

  public static QueryFactory create(ServiceModule store,
      Provider<RelayMediaSourceHolder> keyProvider,
      Provider<Function1> callbackProvider) {
    return new QueryFactory(store, keyProvider, callbackProvider);
  }

  public static PlaybackPersonalizationRepository provide(ServiceModule instance,
      RelayMediaSourceHolder key, Function1 callback) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoPlayerSource(key, callback));
  }
}
