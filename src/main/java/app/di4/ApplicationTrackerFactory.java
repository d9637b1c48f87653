/*
 * Turns the Application into a DeviceInfo through AppServicesModule.provideDeviceInfo. The static
 * provideApplicationTracker makes that call, so it can be used without building the factory.
 */
package app.di4;

import device.DeviceInfo;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the DeviceInfo built from the Application. Each get() resolves the Application
 * provider and asks the module again.
 */
public final class ApplicationTrackerFactory implements Factory {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Construction only stores the two references. create() is the same call in static form.
   */
  public ApplicationTrackerFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationTrackerFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationTrackerFactory(module, applicationProvider);
  }

  public static DeviceInfo provideApplicationTracker(AppServicesModule instance,
      Application application) {
    // If provideDeviceInfo returns null, checkNotNullFromProvides throws NullPointerException, so
    // get() either returns a DeviceInfo or fails.
    return (DeviceInfo) Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo(application));
  }

  @Override
  public DeviceInfo get() {
    return provideApplicationTracker(module, applicationProvider.get());
  }
}
