package app.di4;

import android.app.Application;

import helpers.StorageService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the static provide method, so no factory object is ever created from this class.
 */
public abstract class StorageServiceProvider implements Factory<StorageService> {
  public static StorageService provideStorageService(AppServicesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageService(application));
  }
}
