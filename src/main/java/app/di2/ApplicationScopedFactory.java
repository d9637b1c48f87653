package app.di2;

import android.app.Application;

import weather.WeatherLocationPreferenceRepository;

import dagger.internal.Provider;

import na0.d;
import na0.f;

/**
 * Builds a WeatherLocationPreferenceRepository by passing the Application to
 * WeatherModule.provideWeatherLocationPreferences.
 */
public final class ApplicationScopedFactory implements d<WeatherLocationPreferenceRepository> {
  private final WeatherModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationScopedFactory(WeatherModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks applicationProvider again. This factory keeps no result between calls.
   */
  @Override
  public WeatherLocationPreferenceRepository get() {
    return provideApplicationScoped(module, applicationProvider.get());
  }

  public static ApplicationScopedFactory create(WeatherModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationScopedFactory(module, applicationProvider);
  }

  public static WeatherLocationPreferenceRepository provideApplicationScoped(WeatherModule instance,
      Application application) {
    return f.e(instance.provideWeatherLocationPreferences(application));
  }
}
