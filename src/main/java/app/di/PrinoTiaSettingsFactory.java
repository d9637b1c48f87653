package app.di;

import app.feed2.PrinoTiaSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A static helper that gets PrinoTiaSettings from CoreModule.provideMetricsRepository and throws
 * if the module returns null.
 */
public abstract class PrinoTiaSettingsFactory implements Factory<PrinoTiaSettings> {
  public static PrinoTiaSettings providePrinoTiaSettings(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetricsRepository());
  }
}
