/*
 * Builds a ScaffoldRenderer by passing four values to ListLayoutModule.createListFactory: a
 * ListFactoryConfiguration, a ListItemSpacingConfiguration, a PaddingProvider and a
 * TopLevelContainerDecorator. The four providers are read in that order on every get(), with no
 * caching, and a null from the module becomes a NullPointerException.
 */
package app.prinotia.injection;

import cards.lists.ListFactoryConfiguration;
import cards.lists.PaddingProvider;
import cards.lists.ScaffoldRenderer;
import cards.lists.TopLevelContainerDecorator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;

public final class ControllerFactory implements Factory {
  private final ListLayoutModule module;

  private final Provider<ListFactoryConfiguration> stateProvider;

  private final Provider<ListItemSpacingConfiguration> clockProvider;

  private final Provider<PaddingProvider> routerProvider;

  private final Provider<TopLevelContainerDecorator> logProvider;

  public ControllerFactory(ListLayoutModule module,
      Provider<ListFactoryConfiguration> stateProvider,
      Provider<ListItemSpacingConfiguration> clockProvider,
      Provider<PaddingProvider> routerProvider,
      Provider<TopLevelContainerDecorator> logProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
    this.routerProvider = routerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ScaffoldRenderer get() {
    // Arguments are positional: configuration, spacing, padding, decorator. The types, not the
    // field names, bind each value to its createListFactory parameter.
    return provideController(module, stateProvider.get(), clockProvider.get(), routerProvider.get(), logProvider.get());
  }

  public static ControllerFactory create(ListLayoutModule module,
      Provider<ListFactoryConfiguration> stateProvider,
      Provider<ListItemSpacingConfiguration> clockProvider,
      Provider<PaddingProvider> routerProvider,
      Provider<TopLevelContainerDecorator> logProvider) {
    return new ControllerFactory(module, stateProvider, clockProvider, routerProvider, logProvider);
  }

  /**
   * Usable without a factory instance when the four values are already at hand; they reach the
   * module unchanged.
   */
  public static ScaffoldRenderer provideController(ListLayoutModule module,
      ListFactoryConfiguration state, ListItemSpacingConfiguration clock, PaddingProvider router,
      TopLevelContainerDecorator log) {
    return Preconditions.checkNotNullFromProvides(module.createListFactory(state, clock, router, log));
  }
}
