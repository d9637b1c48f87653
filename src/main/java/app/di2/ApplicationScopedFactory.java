/*
 * Supplies the weather location preference repository to the dependency graph. get() pulls the
 * Application from its provider and hands it to the module through the static
 * provideApplicationScoped, which rejects a null result.
 */
package app.di2;

import android.app.Application;

import weather.WeatherLocationPreferenceRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a WeatherLocationPreferenceRepository by passing the Application to
 * WeatherModule.provideWeatherLocationPreferences.
 */
public final class ApplicationScopedFactory implements Factory<WeatherLocationPreferenceRepository> {
  private final WeatherModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationScopedFactory(WeatherModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeatherLocationPreferenceRepository get() {
    // The Application is fetched from the provider on every get() call; this factory caches
    // nothing itself.
    return provideApplicationScoped(module, applicationProvider.get());
  }

  public static ApplicationScopedFactory create(WeatherModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationScopedFactory(module, applicationProvider);
  }

  public static WeatherLocationPreferenceRepository provideApplicationScoped(WeatherModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // caller of this method gets either a repository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherLocationPreferences(application));
  }
}
