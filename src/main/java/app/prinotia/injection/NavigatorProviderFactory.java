/*
 * Supplies a FetchContentPredicate from ComponentFilters.createVideoFilter. That method needs no
 * injected inputs, so the factory holds just the ComponentFilters instance.
 */
package app.prinotia.injection;

import app.personalization.FetchContentPredicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorProviderFactory implements Factory<FetchContentPredicate> {
  public final ComponentFilters module;

  public NavigatorProviderFactory(ComponentFilters module) {
    this.module = module;
  }

  @Override
  public FetchContentPredicate get() {
    return provideNavigator(module);
  }

  public static NavigatorProviderFactory create(ComponentFilters module) {
    return new NavigatorProviderFactory(module);
  }

  public static FetchContentPredicate provideNavigator(ComponentFilters instance) {
    // Throws a NullPointerException through checkNotNullFromProvides if createVideoFilter returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.createVideoFilter());
  }
}
