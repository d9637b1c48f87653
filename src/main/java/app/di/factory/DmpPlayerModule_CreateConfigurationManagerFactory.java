/*
 * Supplies the configuration MapProvider by delegating to
 * DmpPlayerModule.createConfigurationManager, which takes no arguments. Both get() and the static
 * method share that one call.
 */
package app.di.factory;

import app.configuration.MapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmpPlayerModule_CreateConfigurationManagerFactory implements Factory<MapProvider> {
  public final DmpPlayerModule module;

  public DmpPlayerModule_CreateConfigurationManagerFactory(DmpPlayerModule module) {
    this.module = module;
  }

  @Override
  public MapProvider get() {
    return provideConfigurationManager(module);
  }

  public static DmpPlayerModule_CreateConfigurationManagerFactory create(DmpPlayerModule module) {
    return new DmpPlayerModule_CreateConfigurationManagerFactory(module);
  }

  public static MapProvider provideConfigurationManager(DmpPlayerModule instance) {
    // Each call reaches the module again, with no caching here. A null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createConfigurationManager());
  }
}
