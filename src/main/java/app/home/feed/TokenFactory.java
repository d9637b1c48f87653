/*
 * Supplies a ConfigStateProvider that HomeComposeListFactoryModule's createSpacingProvider builds
 * from a boolean flag and a ListItemSpacingConfiguration. get() reads the flag first and then the
 * spacing, on every call.
 */
package app.home.feed;

import cards.lists.ConfigStateProvider;
import dagger.internal.Provider;
import listspacing.ListItemSpacingConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenFactory implements Factory<ConfigStateProvider> {
  private final HomeComposeListFactoryModule module;

  private final Provider<Boolean> enabledProvider;

  private final Provider<ListItemSpacingConfiguration> listItemSpacingProvider;

  public TokenFactory(HomeComposeListFactoryModule module, Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
    this.listItemSpacingProvider = listItemSpacingProvider;
  }

  public static TokenFactory create(HomeComposeListFactoryModule module,
      Provider<Boolean> enabledProvider,
      Provider<ListItemSpacingConfiguration> listItemSpacingProvider) {
    return new TokenFactory(module, enabledProvider, listItemSpacingProvider);
  }

  public static ConfigStateProvider provideToken(HomeComposeListFactoryModule instance,
      boolean enabled, ListItemSpacingConfiguration spacingConfiguration) {
    // SettingsFactory in this package consumes ConfigStateProvider alongside the same flag and
    // spacing types. A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createSpacingProvider(enabled, spacingConfiguration));
  }

  @Override public ConfigStateProvider get() {
    // A null Boolean from enabledProvider throws on unboxing before the spacing provider is asked.
    return provideToken(module, enabledProvider.get(), listItemSpacingProvider.get());
  }
}
