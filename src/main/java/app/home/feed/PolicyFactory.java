/*
 * Supplies a ListItemSpacingConfiguration through HomeComposeListFactoryModule's
 * createFeedSpacing, chosen by a single boolean flag that get() reads on each call.
 */
package app.home.feed;

import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyFactory implements Factory<ListItemSpacingConfiguration> {
  private final HomeComposeListFactoryModule module;

  private final Provider<Boolean> enabledProvider;

  public PolicyFactory(HomeComposeListFactoryModule module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static PolicyFactory create(HomeComposeListFactoryModule module,
      Provider<Boolean> enabledProvider) {
    return new PolicyFactory(module, enabledProvider);
  }

  public static ListItemSpacingConfiguration providePolicy(HomeComposeListFactoryModule instance,
      boolean enabled) {
    // MonitorFactory returns the same type through createCompactFeedSpacing. This one always uses
    // createFeedSpacing, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createFeedSpacing(enabled));
  }

  @Override public ListItemSpacingConfiguration get() {
    // A null Boolean from enabledProvider fails on unboxing.
    return providePolicy(module, enabledProvider.get());
  }
}
