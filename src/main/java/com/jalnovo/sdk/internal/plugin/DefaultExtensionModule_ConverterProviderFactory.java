/*
 * Exposes the ConverterProvider built by DefaultExtensionModule.converterProvider as a Factory.
 * Each get call asks the stored registry provider for a PluginRegistry. It then passes that
 * registry and the module held since construction to the static converterProvider method. create
 * is a static alias for the constructor.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_ConverterProviderFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_ConverterProviderFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public ConverterProvider get() {
    // The registry is resolved on every call rather than once, so the module sees whatever
    // registry the provider returns at that moment.
    return converterProvider(module, registryProvider.get());
  }

  /**
   * Lets a caller with a resolved registry get the converter provider without a factory object.
   * The result goes through checkNotNullFromProvides first.
   */
  public static ConverterProvider converterProvider(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.converterProvider(registry));
  }

  public static DefaultExtensionModule_ConverterProviderFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_ConverterProviderFactory(module, registryProvider);
  }
}
