/*
 * Supplies a ConfigurationProvider2 that HomeFeedDependenciesModule builds from a boolean flag and
 * a ListItemSpacingConfiguration. get() reads both providers on every call and passes them, in
 * that order, to the static provideAuth. provideAuth can also be called directly with values that
 * are already resolved.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import cards.lists.ConfigurationProvider2;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthFactory implements Factory<ConfigurationProvider2> {
  private final HomeFeedDependenciesModule module;

  private final Provider<Boolean> enabledProvider;

  private final Provider<ListItemSpacingConfiguration> listItemSpacingProvider;

  public AuthFactory(HomeFeedDependenciesModule module, Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
    this.listItemSpacingProvider = listItemSpacingProvider;
  }

  public static AuthFactory create(HomeFeedDependenciesModule module,
      Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider) {
    return new AuthFactory(module, enabledProvider, listItemSpacingProvider);
  }

  public static ConfigurationProvider2 provideAuth(HomeFeedDependenciesModule instance, boolean enabled,
      ListItemSpacingConfiguration spacingConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.createListItemSpacing(enabled, spacingConfiguration));
  }

  @Override public ConfigurationProvider2 get() {
    // enabledProvider yields a Boolean that is unboxed here, so a null from it throws
    // NullPointerException before the module is reached. The flag is read before the spacing
    // provider is asked.
    return provideAuth(module, enabledProvider.get(), listItemSpacingProvider.get());
  }
}
