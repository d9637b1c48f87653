/*
 * Adapts DefaultExtensionModule.getGeoProvider to Dagger's Factory, producing a GeoProvider.
 * Construction only stores the module and the registry provider, and no registry is fetched until
 * get runs. get then goes through the static getGeoProvider, so both paths share the same null
 * check.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.location.GeoProvider;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_GetGeoProviderFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_GetGeoProviderFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public GeoProvider get() {
    // A null GeoProvider from the module ends in a NullPointerException from
    // checkNotNullFromProvides rather than a null reaching the caller.
    return getGeoProvider(module, registryProvider.get());
  }

  public static DefaultExtensionModule_GetGeoProviderFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_GetGeoProviderFactory(module, registryProvider);
  }

  /**
   * Static form for callers that already have both arguments. The module's return value is handed
   * to checkNotNullFromProvides.
   */
  public static GeoProvider getGeoProvider(DefaultExtensionModule instance, PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.getGeoProvider(registry));
  }
}
