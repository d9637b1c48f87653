/*
 * Turns DefaultExtensionModule.rxConfiguration into a Factory for RxConfigurationProvider,
 * alongside the plain ConfigurationProvider factory in this package. Each get resolves a
 * PluginRegistry from the stored provider. It passes that registry and the module to the static
 * rxConfiguration, which also serves callers that already hold both arguments.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.configuration.RxConfigurationProvider;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_RxConfigurationFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_RxConfigurationFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public RxConfigurationProvider get() {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return rxConfiguration(module, registryProvider.get());
  }

  public static DefaultExtensionModule_RxConfigurationFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_RxConfigurationFactory(module, registryProvider);
  }

  /**
   * Static form for callers that already hold both arguments. The module's result is handed to checkNotNullFromProvides
   * before returning.
   */
  public static RxConfigurationProvider rxConfiguration(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.rxConfiguration(registry));
  }
}
