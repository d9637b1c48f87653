/*
 * Holds only the static provideStorageService, which passes the Application to
 * AppServicesModule.provideClipboardHelper and rejects a null result; the abstract class declares
 * no get.
 */
package app.di4;

import android.app.Application;

import helpers.ClipboardHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StorageServiceProvider implements Factory<ClipboardHelper> {
  public static ClipboardHelper provideStorageService(AppServicesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardHelper(application));
  }
}
