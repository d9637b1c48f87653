package app.di2;

import android.app.Application;

import session.DssSessionHandler;

import dagger.internal.Provider;

import na0.d;
import na0.f;

/**
 * Builds a DssSessionHandler by passing the Application to
 * WeatherModule.provideWeatherLocationPreferences.
 */
public final class ApplicationScopedFactory implements d<DssSessionHandler> {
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
  public DssSessionHandler get() {
    return provideApplicationScoped(module, applicationProvider.get());
  }

  public static ApplicationScopedFactory create(WeatherModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationScopedFactory(module, applicationProvider);
  }

  public static DssSessionHandler provideApplicationScoped(WeatherModule instance,
      Application application) {
    return f.e(instance.provideWeatherLocationPreferences(application));
  }
}
