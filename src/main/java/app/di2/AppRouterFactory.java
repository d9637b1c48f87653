/*
 * Static helper that asks a StorageModule for an AutoPlaySettings built from the Application, and
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Application;
import app.config3.AutoPlaySettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppRouterFactory implements Factory<AutoPlaySettings> {
  public static AutoPlaySettings provideEnvironmentStore(StorageModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(
        module.provideEnvironmentStore(application));
  }
}
