/*
 * Supplies a CacheProvider built by the ApplicationModule's provideCache from an ActivityModule2,
 * which is fetched from its provider on each get(). Nothing is cached here, so repeated get()
 * calls each run provideCache again.
 */
package app.di2;

import weather.ActivityModule2;

import cache.CacheProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class CacheProviderFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<ActivityModule2> activityModuleProvider;

  public CacheProviderFactory(ApplicationModule module, Provider<ActivityModule2> activityModuleProvider) {
    this.module = module;
    this.activityModuleProvider = activityModuleProvider;
  }

  public static CacheProviderFactory create(ApplicationModule module,
      Provider<ActivityModule2> activityModuleProvider) {
    return new CacheProviderFactory(module, activityModuleProvider);
  }

  public static CacheProvider provideCache(ApplicationModule instance,
      ActivityModule2 activityModule) {
    // A null from provideCache becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCache(activityModule));
  }

  @Override
  public CacheProvider get() {
    return provideCache(module, activityModuleProvider.get());
  }
}
