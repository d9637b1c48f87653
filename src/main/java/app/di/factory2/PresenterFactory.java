/*
 * Supplies a ListSectionRenderer from ExtendedPlayerFeedLayoutModule.provideListFactory, given the
 * ListFactoryConfiguration that provider resolves. get does the lookup and the module call on
 * every request, so two gets may return different renderers unless the module or the provider
 * reuses objects. A null renderer throws NullPointerException.
 */
package app.di.factory2;

import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory {
  public final ExtendedPlayerFeedLayoutModule module;

  public final Provider provider;

  public PresenterFactory(ExtendedPlayerFeedLayoutModule module, Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ListSectionRenderer get() {
    return providePresenter(module, (ListFactoryConfiguration) provider.get());
  }

  public static PresenterFactory create(ExtendedPlayerFeedLayoutModule module, Provider provider) {
    return new PresenterFactory(module, provider);
  }

  public static ListSectionRenderer providePresenter(ExtendedPlayerFeedLayoutModule module,
      ListFactoryConfiguration listFactoryConfiguration) {
    return Preconditions.checkNotNullFromProvides(module.provideListFactory(listFactoryConfiguration));
  }
}
