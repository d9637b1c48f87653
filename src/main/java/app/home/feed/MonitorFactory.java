/*
 * Supplies a ListItemSpacingConfiguration from HomeComposeListFactoryModule's compact-feed spacing
 * method, driven by one boolean flag. get() reads the flag and calls provideMonitor.
 */
package app.home.feed;

import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorFactory implements Factory<ListItemSpacingConfiguration> {
  private final HomeComposeListFactoryModule module;

  private final Provider<Boolean> enabledProvider;

  public MonitorFactory(HomeComposeListFactoryModule module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static MonitorFactory create(HomeComposeListFactoryModule module,
      Provider<Boolean> enabledProvider) {
    return new MonitorFactory(module, enabledProvider);
  }

  public static ListItemSpacingConfiguration provideMonitor(HomeComposeListFactoryModule instance,
      boolean enabled) {
    // PolicyFactory returns the same type from createFeedSpacing instead. This one always goes
    // through createCompactFeedSpacing, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCompactFeedSpacing(enabled));
  }

  @Override public ListItemSpacingConfiguration get() {
    return provideMonitor(module, enabledProvider.get());
  }
}
