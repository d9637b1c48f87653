/*
 * Dagger factory for NavigationPersonalizationRepository. It has no Provider inputs; get() calls
 * ServiceModule.provideServiceFactory through the static provide, which throws on null.
 */
package app.prinotia;

import app.personalization.NavigationPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<NavigationPersonalizationRepository> {
  public final ServiceModule store;

  public ContextFactory(ServiceModule store) {
    this.store = store;
  }

  @Override
  public NavigationPersonalizationRepository get() {
    return provide(store);
  }

  public static ContextFactory create(ServiceModule store) {
    return new ContextFactory(store);
  }

  public static NavigationPersonalizationRepository provide(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceFactory());
  }
}
