/*
 * Produces an OkHttpClient by calling DefaultExtensionModule.okHttpBuilderEdgeSdk with a
 * PluginRegistry. The module is bound once in the constructor, while the registry is fetched from
 * its provider on each get. get passes both to the static okHttpBuilderEdgeSdk, the only place the
 * module is called. The value returned is the OkHttpClient itself.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call gives the module whatever registry the provider returns now, and nothing here
    // caches the client between calls.
    return okHttpBuilderEdgeSdk(module, registryProvider.get());
  }

  public static DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_OkHttpBuilderEdgeSdkFactory(module, registryProvider);
  }

  /**
   * Static form for callers holding a module and registry. The module's client passes through checkNotNullFromProvides
   * before the caller receives it.
   */
  public static OkHttpClient okHttpBuilderEdgeSdk(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpBuilderEdgeSdk(registry));
  }
}
