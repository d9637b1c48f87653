/*
 * Supplies a TopLevelContainerDecorator that HomeComposeListFactoryModule builds from a boolean
 * flag, a ListItemSpacingConfiguration and a ConfigStateProvider. get() resolves them in that
 * order and passes them through provideSettings to createTopLevelContainerDecorator.
 */
package app.home.feed;

import cards.lists.ConfigStateProvider;
import cards.lists.TopLevelContainerDecorator;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<TopLevelContainerDecorator> {
  private final HomeComposeListFactoryModule module;

  private final Provider<Boolean> enabledProvider;

  /**
   * TokenFactory also consumes this type when it builds the ConfigStateProvider that comes next.
   */
  private final Provider<ListItemSpacingConfiguration> listItemSpacingProvider;

  /**
   * TokenFactory in this package returns ConfigStateProvider, built from a flag and spacing of the
   * same types this factory takes.
   */
  private final Provider<ConfigStateProvider> configProvider;

  public SettingsFactory(HomeComposeListFactoryModule module, Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider,
      Provider<ConfigStateProvider> configProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
    this.listItemSpacingProvider = listItemSpacingProvider;
    this.configProvider = configProvider;
  }

  public static SettingsFactory create(HomeComposeListFactoryModule module,
      Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider,
      Provider<ConfigStateProvider> configProvider) {
    return new SettingsFactory(module, enabledProvider, listItemSpacingProvider, configProvider);
  }

  public static TopLevelContainerDecorator provideSettings(HomeComposeListFactoryModule instance,
      boolean enabled, ListItemSpacingConfiguration spacingConfiguration,
      ConfigStateProvider configProvider) {
    // ResultFactory takes the returned decorator type as its fourth input. A null from the module
    // throws NullPointerException, and a null Boolean fails on unboxing in get().
    return Preconditions.checkNotNullFromProvides(instance.createTopLevelContainerDecorator(enabled, spacingConfiguration, configProvider));
  }

  @Override public TopLevelContainerDecorator get() {
    return provideSettings(module, enabledProvider.get(), listItemSpacingProvider.get(), configProvider.get());
  }
}
