/*
 * Derives a PrivacyConfiguration from an AppComponent2 using
 * ComponentModule.providePrivacyConfiguration, and CreatorComponent exposes a value of this same
 * type. Each get() asks for the AppComponent2 and calls the module again, so no configuration is
 * held in this class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import privacy.PrivacyConfiguration;

public final class PrivacyConfigurationFactory implements Factory<PrivacyConfiguration> {
  public final ComponentModule module;

  public final Provider<AppComponent2> provider;

  public PrivacyConfigurationFactory(ComponentModule module, Provider<AppComponent2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PrivacyConfigurationFactory create(ComponentModule module, Provider<AppComponent2> provider) {
    return new PrivacyConfigurationFactory(module, provider);
  }

  public static PrivacyConfiguration providePrivacyConfiguration(ComponentModule instance,
      AppComponent2 appComponent2) {
    // A null configuration from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyConfiguration(appComponent2));
  }

  @Override
  public PrivacyConfiguration get() {
    return providePrivacyConfiguration(module, provider.get());
  }
}
