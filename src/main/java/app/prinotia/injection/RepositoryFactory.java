/*
 * Supplies a ComponentCatalog from PrinoTiaModule2.createStackedCatalog, given an EventComponent
 * and a ComponentBinding.ComponentBinder2. Each get() reads the EventComponent provider and then
 * the binder provider before calling the module, and keeps nothing between calls. A null result
 * throws NullPointerException.
 */
package app.prinotia.injection;

import app.injection.EventComponent;
import binding.ComponentBinding;
import components.ComponentCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory {
  private final PrinoTiaModule2 module;

  private final Provider<EventComponent> contextProvider;

  private final Provider<ComponentBinding.ComponentBinder2> sourceProvider;

  public RepositoryFactory(PrinoTiaModule2 module, Provider<EventComponent> contextProvider,
      Provider<ComponentBinding.ComponentBinder2> sourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ComponentCatalog get() {
    return provideRepository(module, contextProvider.get(), sourceProvider.get());
  }

  public static RepositoryFactory create(PrinoTiaModule2 module,
      Provider<EventComponent> contextProvider,
      Provider<ComponentBinding.ComponentBinder2> sourceProvider) {
    return new RepositoryFactory(module, contextProvider, sourceProvider);
  }

  /**
   * Passes both values straight to the module; usable without a factory instance once they are
   * resolved.
   */
  public static ComponentCatalog provideRepository(PrinoTiaModule2 module,
      EventComponent context, ComponentBinding.ComponentBinder2 source) {
    return Preconditions.checkNotNullFromProvides(module.createStackedCatalog(context, source));
  }
}
