/*
 * Supplies Listener values: get fetches the Application from its provider, then
 * provideNetworkService forwards it to AppServicesModule.provideListener and rejects a null return
 * with a NullPointerException.
 */
package app.di4;

import android.app.Application;

import helpers.Listener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkServiceFactory implements Factory<Listener> {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public NetworkServiceFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Listener get() {
    // The provider is consulted on every call, so the module method runs once per get.
    return provideNetworkService(module, applicationProvider.get());
  }

  public static NetworkServiceFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new NetworkServiceFactory(module, applicationProvider);
  }

  public static Listener provideNetworkService(AppServicesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideListener(application));
  }
}
