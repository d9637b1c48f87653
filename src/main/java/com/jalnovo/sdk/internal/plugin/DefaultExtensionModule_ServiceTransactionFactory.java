/*
 * Supplies ServiceTransaction objects from DefaultExtensionModule.serviceTransaction. The class
 * implements Factory<ServiceTransaction>, so code typed against that interface gets a
 * ServiceTransaction from get without a cast. Each get reads a PluginRegistry from the stored
 * provider and delegates to the static serviceTransaction method.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.internal.service.ServiceTransaction;
import com.jalnovo.sdk.plugin.PluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_ServiceTransactionFactory implements Factory<ServiceTransaction> {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_ServiceTransactionFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public ServiceTransaction get() {
    // A new registry lookup and module call happen on every get. A null transaction throws
    // NullPointerException rather than being returned.
    return serviceTransaction(module, registryProvider.get());
  }

  public static DefaultExtensionModule_ServiceTransactionFactory create(
      DefaultExtensionModule module, javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_ServiceTransactionFactory(module, registryProvider);
  }

  /**
   * Static form callable without a factory. The transaction returned by the module passes through
   * checkNotNullFromProvides before it reaches the caller.
   */
  public static ServiceTransaction serviceTransaction(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.serviceTransaction(registry));
  }
}
