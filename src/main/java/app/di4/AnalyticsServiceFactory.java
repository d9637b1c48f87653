/*
 * Supplies IntegerHelper instances by handing the Application from its provider to
 * AppServicesModule.provideIntegerHelper. Callers build the factory with create and then call get,
 * or call the static provideAnalyticsService directly when they already hold the module and an
 * Application.
 */
package app.di4;

import android.app.Application;

import helpers.IntegerHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsServiceFactory implements Factory<IntegerHelper> {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public AnalyticsServiceFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IntegerHelper get() {
    // Nothing is cached here: every call reads the provider again and calls the module again.
    return provideAnalyticsService(module, applicationProvider.get());
  }

  public static AnalyticsServiceFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsServiceFactory(module, applicationProvider);
  }

  public static IntegerHelper provideAnalyticsService(AppServicesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntegerHelper(application));
  }
}
