/*
 * Builds NotificationHelper values from AppServicesModule, taking the Application from its
 * provider at each get. The static provideLoggerService makes the actual call, so it can be used
 * without a factory instance.
 */
package app.di4;

import android.app.Application;

import helpers.NotificationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggerServiceFactory implements Factory<NotificationHelper> {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public LoggerServiceFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationHelper get() {
    return provideLoggerService(module, applicationProvider.get());
  }

  public static LoggerServiceFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new LoggerServiceFactory(module, applicationProvider);
  }

  public static NotificationHelper provideLoggerService(AppServicesModule instance,
      Application application) {
    // Rejects a null return from the module: that case throws a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper(application));
  }
}
