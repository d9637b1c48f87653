package app.di2;

import repository.PageRepository;

import app.settings.SettingsPageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceProvider implements Factory {
  /**
   * Returns the page repository built from the settings page repository by provideAccountDataSource.
   */
  public static PageRepository provideService(
      AccountModule instance,
      SettingsPageRepository settingsPageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDataSource(settingsPageRepository));
  }
}
