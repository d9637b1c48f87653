package app.di.factory;

import app.di.ServiceSubcomponent;

import app.media.ServiceDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MediaPlayerModule_CreateServiceDataStoreFactory implements Factory<ServiceDataStore> {
  public static ServiceDataStore provideLocalDataStore(MediaPlayerModule instance,
      ServiceSubcomponent serviceComponent) {
    // A null from createServiceDataStore fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.createServiceDataStore(serviceComponent));
  }
}
