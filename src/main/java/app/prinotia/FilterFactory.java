/*
 * Dagger factory that builds a PlaybackPersonalizationRepository from a RelayMediaSourceHolder and
 * a Function1 callback through ServiceModule.provideStreamSource. QueryFactory takes the same
 * inputs and output type but calls provideVideoPlayerSource.
 */
package app.prinotia;

import app.personalization.PlaybackPersonalizationRepository;

import app.playback4.RelayMediaSourceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class FilterFactory implements Factory<PlaybackPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<RelayMediaSourceHolder> keyProvider;

  /**
   * The raw Function1 type matches what CallbackFactory produces.
   */
  public final Provider<Function1> callbackProvider;

  public FilterFactory(ServiceModule store, Provider<RelayMediaSourceHolder> keyProvider,
      Provider<Function1> callbackProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public PlaybackPersonalizationRepository get() {
    // Both providers are queried left to right on each call, and neither value is kept.
    return provide(store, keyProvider.get(), callbackProvider.get());
  }

  public static FilterFactory create(ServiceModule store,
      Provider<RelayMediaSourceHolder> keyProvider,
      Provider<Function1> callbackProvider) {
    return new FilterFactory(store, keyProvider, callbackProvider);
  }

  public static PlaybackPersonalizationRepository provide(ServiceModule instance,
      RelayMediaSourceHolder key, Function1 callback) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamSource(key, callback));
  }
}
