/*
 * Exposes DataModule.provideCache as a ScrollListener factory. No checkNotNullFromProvides wraps
 * the call, so the null that DataModule returns reaches the caller of get() as is.
 */
package app.prinotia.injection;

import scroll.ScrollListener;

import dagger.internal.Factory;

public final class DataModuleProviderFactory implements Factory<ScrollListener> {
  public final DataModule module;

  public DataModuleProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ScrollListener get() {
    return provideCache(module);
  }

  public static DataModuleProviderFactory create(DataModule module) {
    return new DataModuleProviderFactory(module);
  }

  public static ScrollListener provideCache(DataModule instance) {
    return instance.provideCache();
  }
}
