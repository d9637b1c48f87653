/*
 * Supplies a StringHelper built by AppServicesModule.provideStringHelper from the Application held
 * by a provider. get() resolves the Application on each call and calls the static
 * provideApplicationSession, which also accepts an Application directly.
 */
package app.di4;

import helpers.StringHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationSessionFactory implements Factory {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationSessionFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationSessionFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationSessionFactory(module, applicationProvider);
  }

  public static StringHelper provideApplicationSession(AppServicesModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if provideStringHelper returns null, so
    // the return value is never null.
    return (StringHelper) Preconditions.checkNotNullFromProvides(instance.provideStringHelper(application));
  }

  @Override
  public StringHelper get() {
    return provideApplicationSession(module, applicationProvider.get());
  }
}
