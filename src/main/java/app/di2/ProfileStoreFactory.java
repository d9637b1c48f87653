/*
 * Static helper that asks StorageModule for a DownloadSettingsRepository built from the
 * Application, and rejects a null result with NullPointerException.
 */
package app.di2;

import android.app.Application;
import app.config3.DownloadSettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileStoreFactory implements Factory<DownloadSettingsRepository> {
  public static DownloadSettingsRepository provideSessionStore(StorageModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSessionStore(application));
  }
}
