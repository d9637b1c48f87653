/*
 * Supplies a ScaffoldRenderer that HomeComposeListFactoryModule builds with createListFactory from
 * four inputs: a ListFactoryConfiguration, a ListItemSpacingConfiguration, a PaddingProvider and a
 * TopLevelContainerDecorator. get() resolves the four providers in that order on each call and
 * hands them to provideResult, which rejects a null renderer.
 */
package app.home.feed;

import cards.lists.ListFactoryConfiguration;
import cards.lists.PaddingProvider;
import cards.lists.ScaffoldRenderer;
import cards.lists.TopLevelContainerDecorator;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultFactory implements Factory<ScaffoldRenderer> {
  private final HomeComposeListFactoryModule module;

  private final Provider<ListFactoryConfiguration> listConfigurationProvider;

  /**
   * Within this package, MonitorFactory, PolicyFactory and FlagFactory all return this type.
   */
  private final Provider<ListItemSpacingConfiguration> listItemSpacingProvider;

  /**
   * StateFactory in this package returns PaddingProvider from a boolean flag.
   */
  private final Provider<PaddingProvider> paddingProvider;

  /**
   * SettingsFactory in this package returns TopLevelContainerDecorator, built from a flag, list
   * spacing and a ConfigStateProvider.
   */
  private final Provider<TopLevelContainerDecorator> decoratorProvider;

  public ResultFactory(HomeComposeListFactoryModule module,
      Provider<ListFactoryConfiguration> listConfigurationProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider,
      Provider<PaddingProvider> paddingProvider,
      Provider<TopLevelContainerDecorator> decoratorProvider) {
    this.module = module;
    this.listConfigurationProvider = listConfigurationProvider;
    this.listItemSpacingProvider = listItemSpacingProvider;
    this.paddingProvider = paddingProvider;
    this.decoratorProvider = decoratorProvider;
  }

  public static ResultFactory create(HomeComposeListFactoryModule module,
      Provider<ListFactoryConfiguration> listConfigurationProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider,
      Provider<PaddingProvider> paddingProvider,
      Provider<TopLevelContainerDecorator> decoratorProvider) {
    return new ResultFactory(module, listConfigurationProvider, listItemSpacingProvider, paddingProvider, decoratorProvider);
  }

  /**
   * Here the PaddingProvider parameter is named spacingProvider. It is still the padding input,
   * and it is passed third to createListFactory.
   */
  public static ScaffoldRenderer provideResult(HomeComposeListFactoryModule instance,
      ListFactoryConfiguration listConfiguration, ListItemSpacingConfiguration spacingConfiguration,
      PaddingProvider spacingProvider, TopLevelContainerDecorator containerDecorator) {
    return Preconditions.checkNotNullFromProvides(instance.createListFactory(listConfiguration, spacingConfiguration, spacingProvider, containerDecorator));
  }

  @Override public ScaffoldRenderer get() {
    return provideResult(module, listConfigurationProvider.get(), listItemSpacingProvider.get(), paddingProvider.get(), decoratorProvider.get());
  }
}
