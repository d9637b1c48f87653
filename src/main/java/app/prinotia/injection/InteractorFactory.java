/*
 * Supplies a TopLevelContainerDecorator built by ListLayoutModule.createTopLevelContainerDecorator
 * from a single ListItemSpacingConfiguration. The spacing configuration is read from its provider
 * on each get(), so whatever the provider returns at that moment reaches the module. A null module
 * result throws.
 */
package app.prinotia.injection;

import cards.lists.TopLevelContainerDecorator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;

public final class InteractorFactory implements Factory {
  private final ListLayoutModule module;

  private final Provider<ListItemSpacingConfiguration> gatewayProvider;

  public InteractorFactory(ListLayoutModule module,
      Provider<ListItemSpacingConfiguration> gatewayProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public TopLevelContainerDecorator get() {
    return provideInteractor(module, gatewayProvider.get());
  }

  public static InteractorFactory create(ListLayoutModule module,
      Provider<ListItemSpacingConfiguration> gatewayProvider) {
    return new InteractorFactory(module, gatewayProvider);
  }

  /**
   * Static path for callers that already hold the spacing configuration.
   */
  public static TopLevelContainerDecorator provideInteractor(ListLayoutModule module,
      ListItemSpacingConfiguration gateway) {
    return Preconditions.checkNotNullFromProvides(module.createTopLevelContainerDecorator(gateway));
  }
}
