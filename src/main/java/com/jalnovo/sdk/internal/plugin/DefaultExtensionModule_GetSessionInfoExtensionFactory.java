/*
 * Wraps DefaultExtensionModule.getSessionInfoExtension in a Factory that yields a
 * SessionInfoUpdater. The module and registry provider are stored at construction. Every get
 * resolves a fresh registry from the provider and forwards both to the static method, so the
 * module is queried once per get. create returns a new factory object on each call.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.session.SessionInfoUpdater;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_GetSessionInfoExtensionFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_GetSessionInfoExtensionFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public SessionInfoUpdater get() {
    // If the module returns null, this call throws NullPointerException from
    // checkNotNullFromProvides, so callers never receive a null updater.
    return getSessionInfoExtension(module, registryProvider.get());
  }

  public static DefaultExtensionModule_GetSessionInfoExtensionFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_GetSessionInfoExtensionFactory(module, registryProvider);
  }

  /**
   * Static form for callers that already hold both arguments. The module method is named
   * getSessionInfoExtension, yet the returned type is SessionInfoUpdater. The result goes through
   * checkNotNullFromProvides.
   */
  public static SessionInfoUpdater getSessionInfoExtension(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.getSessionInfoExtension(registry));
  }
}
