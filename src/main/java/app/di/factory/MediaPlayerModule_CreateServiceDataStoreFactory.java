/*
 * Static helper that asks MediaPlayerModule.createServiceDataStore for a PreferenceStore built
 * from the given ServiceSubcomponent, rejecting a null result with NullPointerException.
 */
package app.di.factory;

import app.di.ServiceSubcomponent;

import common.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MediaPlayerModule_CreateServiceDataStoreFactory implements Factory<PreferenceStore> {
  public static PreferenceStore provideLocalDataStore(MediaPlayerModule instance,
      ServiceSubcomponent serviceComponent) {
    return Preconditions.checkNotNullFromProvides(
        instance.createServiceDataStore(serviceComponent));
  }
}
