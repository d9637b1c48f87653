/*
 * Supplies an RxJava PublishSubject from DefaultExtensionModule.notifier through the Factory
 * interface. get looks up the PluginRegistry from the stored provider each time and delegates to
 * the static notifier method. Nothing here keeps the subject, so whether two get calls share one
 * subject depends on what the module returns.
 */
package com.jalnovo.sdk.internal.plugin;

import com.jalnovo.sdk.plugin.PluginRegistry;

import io.reactivex.subjects.PublishSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultExtensionModule_NotifierFactory implements Factory {
  private final DefaultExtensionModule module;

  private final javax.inject.Provider<PluginRegistry> registryProvider;

  public DefaultExtensionModule_NotifierFactory(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  public PublishSubject get() {
    // A null subject from the module produces a NullPointerException, not a null return.
    return notifier(module, registryProvider.get());
  }

  public static DefaultExtensionModule_NotifierFactory create(DefaultExtensionModule module,
      javax.inject.Provider<PluginRegistry> registryProvider) {
    return new DefaultExtensionModule_NotifierFactory(module, registryProvider);
  }

  /**
   * Static form callable without a factory. The subject the module returns is passed through checkNotNullFromProvides
   * before it is returned.
   */
  public static PublishSubject notifier(DefaultExtensionModule instance,
      PluginRegistry registry) {
    return Preconditions.checkNotNullFromProvides(instance.notifier(registry));
  }
}
