package app.home.feed;

import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import provision.Factory;
import provision.Preconditions;

public final class FlagFactory implements Factory<ListItemSpacingConfiguration> {
  private final PrinoTiaFactory module;

  private final Provider<Boolean> enabledProvider;

  public FlagFactory(PrinoTiaFactory module, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
  }

  public static FlagFactory create(PrinoTiaFactory module,
      Provider<Boolean> enabledProvider) {
    return new FlagFactory(module, enabledProvider);
  }

  public static ListItemSpacingConfiguration provideFlag(PrinoTiaFactory instance,
      boolean enabled) {
    return Preconditions.checkNonNull(instance.createPaddingConfig(enabled));
  }

  @Override public ListItemSpacingConfiguration get() {
    return provideFlag(module, enabledProvider.get());
  }
}
