package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.core.Storage;
import com.jalnovo.sdk.plugin.PluginRegistry;

import na0.d;
import na0.f;

public final class DefaultExtensionModule_StorageFactory implements d {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_StorageFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  /**
   * The registry is fetched fresh on each call, and the fixed module supplies the storage.
   */
  @Override
  public Storage get() {
    return storage(module, registryProvider.get());
  }

  public static DefaultExtensionModule_StorageFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_StorageFactory(module, registryProvider);
  }

  /**
   * Static form for callers with both arguments in hand. The module's storage goes through f.e.
   */
  public static Storage storage(DefaultExtensionModule instance, PluginRegistry registry) {
    return f.e(instance.storage(registry));
  }
}
