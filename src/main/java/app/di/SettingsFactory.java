/*
 * Reads Settings from a ProviderHolder on each call, and checkNotNullFromProvides throws when
 * getSettings returns null.
 */
package app.di;

import app.settings.Settings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsFactory implements Factory {
  public static Settings provideSettings(ProviderHolder instance) {
    return (Settings) Preconditions.checkNotNullFromProvides(instance.getSettings());
  }
}
