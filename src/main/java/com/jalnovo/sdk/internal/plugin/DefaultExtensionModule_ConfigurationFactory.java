/*
 * Turns DefaultExtensionModule's configuration method into a Factory for ConfigurationProvider.
 * The module is fixed at construction, but the PluginRegistry is fetched from its provider each
 * time get runs. get passes that registry and the stored module to the static configuration
 * method, which calls the module and rejects a null result.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_ConfigurationFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_ConfigurationFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public ConfigurationProvider get() {
    // A null from the module shows up here as a NullPointerException thrown by
    // checkNotNullFromProvides, not as a null return.
    return configuration(module, registryProvider.get());
  }

  /**
   * Static entry point for callers that already hold a module and a registry. The module's result
   * is passed through checkNotNullFromProvides before it is returned.
   */
  public static ConfigurationProvider configuration(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.configuration(registry));
  }

  public static DefaultExtensionModule_ConfigurationFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_ConfigurationFactory(module, registryProvider);
  }
}
