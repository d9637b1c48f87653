/*
 * Builds TrackData from the Application by resolving appProvider on each get() and calling
 * DmpPlayerModule.createPlayerTracksData.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import playback.TrackData;

public final class DmpPlayerModule_CreatePlayerTracksDataFactory implements Factory<TrackData> {
  public final DmpPlayerModule module;

  public final Provider<Application> appProvider;

  public DmpPlayerModule_CreatePlayerTracksDataFactory(DmpPlayerModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TrackData get() {
    // No TrackData is cached here; every call goes back to the module.
    return providePlayerTracksData(module, appProvider.get());
  }

  public static DmpPlayerModule_CreatePlayerTracksDataFactory create(DmpPlayerModule module,
      Provider<Application> appProvider) {
    return new DmpPlayerModule_CreatePlayerTracksDataFactory(module, appProvider);
  }

  /**
   * Callers already holding an Application can use this directly. A null result throws
   * NullPointerException instead of being returned.
   */
  public static TrackData providePlayerTracksData(DmpPlayerModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.createPlayerTracksData(app));
  }
}
