/*
 * Holds a WeatherModule and three providers. On each get() it pulls the application, the
 * WeatherLocationLookupRepository and the WeatherLocationPreferenceRepository from those
 * providers, then hands all three to the static provideAppBootstrap. Callers that already hold the
 * three values can use that static method without a factory instance. No result is kept between
 * calls, so every get() runs provideWeatherRepository again.
 */
package app.di2;

import android.app.Application;

import weather.FetchWeatherRepository;
import weather.WeatherLocationLookupRepository;
import weather.WeatherLocationPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

/**
 * Yields a FetchWeatherRepository, made by the module's provideWeatherRepository from the application, a
 * consent value and a session handler.
 */
public final class AppBootstrapFactory implements Factory {
  public final WeatherModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<WeatherLocationLookupRepository> consentValueProvider;

  public final Provider<WeatherLocationPreferenceRepository> dssSessionHandlerProvider;

  public AppBootstrapFactory(
      WeatherModule module,
      Provider<Application> applicationProvider,
      Provider<WeatherLocationLookupRepository> consentValueProvider,
      Provider<WeatherLocationPreferenceRepository> dssSessionHandlerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentValueProvider = consentValueProvider;
    this.dssSessionHandlerProvider = dssSessionHandlerProvider;
  }

  /**
   * Only wraps the constructor; the providers passed here are not called until get().
   */
  public static AppBootstrapFactory create(
      WeatherModule module,
      Provider<Application> applicationProvider,
      Provider<WeatherLocationLookupRepository> consentValueProvider,
      Provider<WeatherLocationPreferenceRepository> dssSessionHandlerProvider) {
    return new AppBootstrapFactory(
        module, applicationProvider, consentValueProvider, dssSessionHandlerProvider);
  }

  /**
   * The WeatherLocationLookupRepository parameter is named locationConsent. It is passed through as the second
   * argument and is not inspected here.
   */
  public static FetchWeatherRepository provideAppBootstrap(
      WeatherModule instance,
      Application application,
      WeatherLocationLookupRepository locationConsent,
      WeatherLocationPreferenceRepository dssSessionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if provideWeatherRepository returns
    // null, so this method never hands back null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideWeatherRepository(application, locationConsent, dssSessionHandler));
  }

  @Override
  public FetchWeatherRepository get() {
    // The three providers are asked in argument order; if one throws, the later ones are not
    // called and no repository is built.
    return provideAppBootstrap(
        module,
        applicationProvider.get(),
        consentValueProvider.get(),
        dssSessionHandlerProvider.get());
  }
}
