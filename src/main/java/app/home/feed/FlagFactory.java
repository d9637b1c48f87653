/*
 * Supplies a ListItemSpacingConfiguration that HomeFeedDependenciesModule makes from a single
 * boolean flag. get() reads the flag and delegates to provideFlag.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagFactory implements Factory<ListItemSpacingConfiguration> {
  private final HomeFeedDependenciesModule module;

  private final Provider<Boolean> enabledProvider;

  public FlagFactory(HomeFeedDependenciesModule module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static FlagFactory create(HomeFeedDependenciesModule module,
      Provider<Boolean> enabledProvider) {
    return new FlagFactory(module, enabledProvider);
  }

  public static ListItemSpacingConfiguration provideFlag(HomeFeedDependenciesModule instance,
      boolean enabled) {
    // createListSpacingConfiguration derives the spacing from the flag, and a null return becomes
    // a NullPointerException. A null Boolean fails earlier, when get() unboxes it.
    return Preconditions.checkNotNullFromProvides(instance.createListSpacingConfiguration(enabled));
  }

  @Override public ListItemSpacingConfiguration get() {
    return provideFlag(module, enabledProvider.get());
  }
}
