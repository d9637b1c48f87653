/*
 * Supplies PrinoTiaConfiguration.EmptyFeedConfigurationOverrides built by
 * PrinoTiaModule3.createEmptyFeedConfigurationOverrides from a StringHelper. The StringHelper is
 * read from its provider on each get(), and the module is called again every time. A null result
 * throws NullPointerException.
 */
package app.prinotia.injection;

import app.feed2.PrinoTiaConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpers.StringHelper;

public final class SettingsFactory implements Factory {
  private final PrinoTiaModule3 module;

  private final Provider<StringHelper> settingsProvider;

  public SettingsFactory(PrinoTiaModule3 module,
      Provider<StringHelper> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PrinoTiaConfiguration.EmptyFeedConfigurationOverrides get() {
    return provideSettings(module, settingsProvider.get());
  }

  public static SettingsFactory create(PrinoTiaModule3 module,
      Provider<StringHelper> settingsProvider) {
    return new SettingsFactory(module, settingsProvider);
  }

  /**
   * Direct path for callers that already have the StringHelper.
   */
  public static PrinoTiaConfiguration.EmptyFeedConfigurationOverrides provideSettings(
      PrinoTiaModule3 module, StringHelper settings) {
    return Preconditions.checkNotNullFromProvides(module.createEmptyFeedConfigurationOverrides(settings));
  }
}
