/*
 * Exposes the RenewSessionTransformers value from DefaultExtensionModule.renewSessionTransformer
 * as a Factory. The constructor only stores the module and the registry provider, and create does
 * the same through a static call. Each get fetches a PluginRegistry, passes it with the module to
 * the static method, and returns the checked result, so the factory holds no value.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;
import com.jalnovo.sdk.session.RenewSessionTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_RenewSessionTransformerFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_RenewSessionTransformerFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public RenewSessionTransformers get() {
    // The provider is called on every get, so its own scoping decides whether the module sees the
    // same registry each time.
    return renewSessionTransformer(module, registryProvider.get());
  }

  public static DefaultExtensionModule_RenewSessionTransformerFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_RenewSessionTransformerFactory(module, registryProvider);
  }

  /**
   * Static form usable without a factory object. The module method is singular, while the returned
   * type is RenewSessionTransformers. The result goes through checkNotNullFromProvides.
   */
  public static RenewSessionTransformers renewSessionTransformer(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.renewSessionTransformer(registry));
  }
}
