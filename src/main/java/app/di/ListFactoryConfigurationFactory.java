/*
 * Combines a LayoutConfiguration and a ListFocusConfiguration into a ListFactoryConfiguration
 * through AppModule.createListFactoryConfiguration. The focus input is the type that
 * ListFocusConfigurationFactory supplies from an AppModule. get() resolves the layout first, then
 * the focus, then calls the module, and none of the three values is cached.
 */
package app.di;

import cards.lists.ListFactoryConfiguration;
import cards.lists.ListFocusConfiguration;
import prism.LayoutConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ListFactoryConfigurationFactory implements Factory<ListFactoryConfiguration> {
  public final AppModule module;

  public final Provider<LayoutConfiguration> provider;

  public final Provider<ListFocusConfiguration> provider2;

  public ListFactoryConfigurationFactory(AppModule module, Provider<LayoutConfiguration> provider,
      Provider<ListFocusConfiguration> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static ListFactoryConfigurationFactory create(AppModule module, Provider<LayoutConfiguration> provider,
      Provider<ListFocusConfiguration> provider2) {
    return new ListFactoryConfigurationFactory(module, provider, provider2);
  }

  public static ListFactoryConfiguration provideListFactoryConfiguration(AppModule instance,
      LayoutConfiguration layoutConfiguration, ListFocusConfiguration listFocusConfiguration) {
    // The arguments follow the module signature, layout first and focus second. Their types
    // differ, so swapping them would not compile.
    return Preconditions.checkNotNullFromProvides(instance.createListFactoryConfiguration(layoutConfiguration, listFocusConfiguration));
  }

  @Override
  public ListFactoryConfiguration get() {
    return provideListFactoryConfiguration(module, provider.get(), provider2.get());
  }
}
