/*
 * Static helper that passes the Application and an AppSubcomponent to
 * StorageModule.provideSettingsStore, and throws NullPointerException if no ComposeFeatures object
 * comes back.
 */
package app.di2;

import android.app.Application;
import app.config3.ComposeFeatures;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlatformServiceFactory implements Factory<ComposeFeatures> {
  public static ComposeFeatures provideSettingsStore(StorageModule module, Application application,
      AppSubcomponent builder) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSettingsStore(application, builder));
  }
}
