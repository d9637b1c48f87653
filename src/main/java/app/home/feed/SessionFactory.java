/*
 * Supplies a ListSectionRenderer that HomeFeedDependenciesModule builds with
 * createInnerListFactory from a ListFactoryConfiguration, a ConfigurationProvider2 and a
 * LayoutRenderer. get() resolves the three providers on each call and passes them through
 * provideSession, which rejects null.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import cards.lists.ConfigurationProvider2;
import cards.lists.LayoutRenderer;
import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<ListSectionRenderer> {
  private final HomeFeedDependenciesModule module;

  /**
   * Holds the ListFactoryConfiguration, the first argument to createInnerListFactory.
   */
  private final Provider<ListFactoryConfiguration> sessionProvider;

  /**
   * AuthFactory in this package returns ConfigurationProvider2, built from a flag and list
   * spacing.
   */
  private final Provider<ConfigurationProvider2> requestProvider;

  private final Provider<LayoutRenderer> handlerProvider;

  public SessionFactory(HomeFeedDependenciesModule module,
      Provider<ListFactoryConfiguration> sessionProvider,
      Provider<ConfigurationProvider2> requestProvider, Provider<LayoutRenderer> handlerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.requestProvider = requestProvider;
    this.handlerProvider = handlerProvider;
  }

  public static SessionFactory create(HomeFeedDependenciesModule module,
      Provider<ListFactoryConfiguration> sessionProvider,
      Provider<ConfigurationProvider2> requestProvider, Provider<LayoutRenderer> handlerProvider) {
    return new SessionFactory(module, sessionProvider, requestProvider, handlerProvider);
  }

  public static ListSectionRenderer provideSession(HomeFeedDependenciesModule instance,
      ListFactoryConfiguration executor, ConfigurationProvider2 request, LayoutRenderer handler) {
    // Argument order must match createInnerListFactory: configuration first, then
    // ConfigurationProvider2, then LayoutRenderer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createInnerListFactory(executor, request, handler));
  }

  @Override public ListSectionRenderer get() {
    return provideSession(module, sessionProvider.get(), requestProvider.get(), handlerProvider.get());
  }
}
