/*
 * Provides the SDK instance id String by calling DefaultExtensionModule.getSdkInstanceId with a
 * PluginRegistry taken from the stored provider. The class holds nothing beyond the module and the
 * provider. get fetches a registry on each call and asks the module again, and nothing here stores
 * the id.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_GetSdkInstanceIdFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_GetSdkInstanceIdFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public String get() {
    // A null id is never returned, because checkNotNullFromProvides throws NullPointerException
    // instead.
    return getSdkInstanceId(module, registryProvider.get());
  }

  public static DefaultExtensionModule_GetSdkInstanceIdFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_GetSdkInstanceIdFactory(module, registryProvider);
  }

  /**
   * Static form usable without a factory. The id the module returns goes through checkNotNullFromProvides before
   * reaching the caller.
   */
  public static String getSdkInstanceId(DefaultExtensionModule instance, PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.getSdkInstanceId(registry));
  }
}
