package app.di;

import app.settings.Settings;

public abstract class SettingsFactory implements na0.d {
  /**
   * Abstract and stateless. The static method reads settings from the holder.
   */
  public static Settings provideSettings(ProviderHolder instance) {
    return (Settings) na0.f.e(instance.getSettings());
  }
}
