/*
 * Supplies a ScaffoldRenderer from ExtendedPlayerFeedLayoutModule.provideFeedListFactory,
 * combining the ListFactoryConfiguration from provider1 with the PaddingProvider from provider2.
 * Both providers are resolved on every get, provider1 first. The module result is checked, so a
 * null renderer throws NullPointerException.
 */
package app.di.factory2;

import cards.lists.ListFactoryConfiguration;
import cards.lists.PaddingProvider;
import cards.lists.ScaffoldRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory {
  public final ExtendedPlayerFeedLayoutModule module;

  public final Provider provider1;

  public final Provider provider2;

  public RepositoryFactory(ExtendedPlayerFeedLayoutModule module, Provider provider1,
      Provider provider2) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  @Override
  public ScaffoldRenderer get() {
    // The casts tie provider1 to the list configuration and provider2 to padding; passing them to
    // the constructor in reverse throws ClassCastException here.
    return provideRepository(module, (ListFactoryConfiguration) provider1.get(), (PaddingProvider) provider2.get());
  }

  public static RepositoryFactory create(ExtendedPlayerFeedLayoutModule module,
      Provider provider1, Provider provider2) {
    return new RepositoryFactory(module, provider1, provider2);
  }

  public static ScaffoldRenderer provideRepository(ExtendedPlayerFeedLayoutModule module,
      ListFactoryConfiguration listFactoryConfiguration, PaddingProvider listPaddingProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideFeedListFactory(listFactoryConfiguration, listPaddingProvider));
  }
}
