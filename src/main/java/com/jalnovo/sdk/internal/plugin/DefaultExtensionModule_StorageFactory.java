/*
 * Provides Storage by calling DefaultExtensionModule.storage with a PluginRegistry fetched from
 * the provider given at construction. get and the static storage method share one path, so the
 * null check applies whether or not a factory object is used. create is a static alias for the
 * constructor.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.core.Storage;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_StorageFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_StorageFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public Storage get() {
    // checkNotNullFromProvides throws NullPointerException here if the module returns null
    // storage.
    return storage(module, registryProvider.get());
  }

  public static DefaultExtensionModule_StorageFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_StorageFactory(module, registryProvider);
  }

  /**
   * Static form for callers with both arguments in hand. The module's storage goes through checkNotNullFromProvides.
   */
  public static Storage storage(DefaultExtensionModule instance, PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.storage(registry));
  }
}
