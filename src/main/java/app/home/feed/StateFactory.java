/*
 * Supplies a PaddingProvider from HomeComposeListFactoryModule's createVerticalPaddingProvider,
 * driven by one boolean flag that is read on each get() call.
 */
package app.home.feed;

import cards.lists.PaddingProvider;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateFactory implements Factory<PaddingProvider> {
  private final HomeComposeListFactoryModule module;

  private final Provider<Boolean> enabledProvider;

  public StateFactory(HomeComposeListFactoryModule module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static StateFactory create(HomeComposeListFactoryModule module,
      Provider<Boolean> enabledProvider) {
    return new StateFactory(module, enabledProvider);
  }

  public static PaddingProvider provideState(HomeComposeListFactoryModule instance, boolean enabled) {
    // ResultFactory in this package consumes this type as its third input. A null from the module
    // throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createVerticalPaddingProvider(enabled));
  }

  @Override public PaddingProvider get() {
    // Unboxing throws NullPointerException if enabledProvider yields null.
    return provideState(module, enabledProvider.get());
  }
}
