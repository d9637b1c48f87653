package app.di2;

import repository.PageRepository;

import app.settings.SettingsPageRepository;

import na0.f;

public abstract class ServiceProvider implements na0.d {
  /**
   * Returns the page repository built from the settings page repository by provideAccountDataSource.
   */
  public static PageRepository provideService(
      AccountModule instance,
      SettingsPageRepository settingsPageRepository) {
    return f.e(instance.provideAccountDataSource(settingsPageRepository));
  }
}
