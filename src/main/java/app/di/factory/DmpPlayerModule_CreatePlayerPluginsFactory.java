/*
 * Builds the raw List returned by DmpPlayerModule.createPlayerPlugins from a
 * TransformingPlaybackListener and a MediaProgressHelper. Both are resolved from providers on each
 * get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.playback.events.TransformingPlaybackListener;

import java.util.List;

import progress.MediaProgressHelper;

public final class DmpPlayerModule_CreatePlayerPluginsFactory implements Factory<List> {
  public final DmpPlayerModule module;

  /**
   * Supplies the playback listener, passed to the module as its first argument.
   */
  public final Provider<TransformingPlaybackListener> providerProvider;

  public final Provider<MediaProgressHelper> progressHelperProvider;

  public DmpPlayerModule_CreatePlayerPluginsFactory(DmpPlayerModule module,
      Provider<TransformingPlaybackListener> providerProvider,
      Provider<MediaProgressHelper> progressHelperProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.progressHelperProvider = progressHelperProvider;
  }

  @Override
  public List get() {
    // The listener is resolved before the progress helper. Neither value nor the list is kept
    // between calls.
    return providePlayerPlugins(module, providerProvider.get(), progressHelperProvider.get());
  }

  public static DmpPlayerModule_CreatePlayerPluginsFactory create(DmpPlayerModule module,
      Provider<TransformingPlaybackListener> providerProvider,
      Provider<MediaProgressHelper> progressHelperProvider) {
    return new DmpPlayerModule_CreatePlayerPluginsFactory(module, providerProvider, progressHelperProvider);
  }

  /**
   * Returns a raw List, so element types are not checked here. A null list throws
   * NullPointerException.
   */
  public static List providePlayerPlugins(DmpPlayerModule instance,
      TransformingPlaybackListener playbackListener, MediaProgressHelper progressHelper) {
    return Preconditions.checkNotNullFromProvides(instance.createPlayerPlugins(playbackListener, progressHelper));
  }
}
