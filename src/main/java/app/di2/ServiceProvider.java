package app.di2;

import app.resources.navigationBar;

import app.settings.SettingsPageRepository;

import na0.f;

public abstract class ServiceProvider implements na0.d {
  /**
   * Returns a navigationBar built from the settings page repository by provideAccountDataSource.
   */
  public static navigationBar provideService(
      AccountModule instance,
      SettingsPageRepository settingsPageRepository) {
    return f.e(instance.provideAccountDataSource(settingsPageRepository));
  }
}
