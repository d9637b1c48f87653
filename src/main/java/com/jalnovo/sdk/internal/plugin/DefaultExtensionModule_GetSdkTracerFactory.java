/*
 * Makes DefaultExtensionModule.getSdkTracer available as a Factory for SdkTracer. Each get call
 * pulls a PluginRegistry from the provider given at construction. It passes that registry and the
 * stored module to the static getSdkTracer, which callers that skip the factory object also use.
 * No tracer is kept here between calls.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;
import com.jalnovo.sdk.trace.SdkTracer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_GetSdkTracerFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_GetSdkTracerFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public SdkTracer get() {
    // registryProvider.get() runs before the module is called, so a failure in the provider
    // appears before getSdkTracer is reached.
    return getSdkTracer(module, registryProvider.get());
  }

  public static DefaultExtensionModule_GetSdkTracerFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_GetSdkTracerFactory(module, registryProvider);
  }

  /**
   * Static form for callers holding a module and registry. The tracer from the module passes
   * through checkNotNullFromProvides.
   */
  public static SdkTracer getSdkTracer(DefaultExtensionModule instance, PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.getSdkTracer(registry));
  }
}
