/*
 * Creates a WeatherLocationLookupRepository, the type AppBootstrapFactory takes as its second
 * weather input, from a LocationLookupApi, a WeatherForecastApi and the AppComponent. get() pulls
 * these from three providers and passes them to the static provideLocation, which calls the
 * WeatherModule and rejects a null result. Nothing is cached, so each get() builds through the
 * module again.
 */
package app.di2;

import weather.WeatherLocationLookupRepository;

import com.evtetec.api.unison.LocationLookupApi;
import com.evtetec.api.unison.WeatherForecastApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

/**
 * Yields a WeatherLocationLookupRepository, although the module method it calls is provideWeatherLookupRepository.
 */
public final class LocationFactory implements Factory {
  public final WeatherModule module;

  public final Provider<LocationLookupApi> locationLookupApiProvider;

  public final Provider<WeatherForecastApi> weatherForecastApiProvider;

  public final Provider<AppComponent> appComponentProvider;

  public LocationFactory(
      WeatherModule module,
      Provider<LocationLookupApi> locationLookupApiProvider,
      Provider<WeatherForecastApi> weatherForecastApiProvider,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.locationLookupApiProvider = locationLookupApiProvider;
    this.weatherForecastApiProvider = weatherForecastApiProvider;
    this.appComponentProvider = appComponentProvider;
  }

  public static LocationFactory create(
      WeatherModule module,
      Provider<LocationLookupApi> locationLookupApiProvider,
      Provider<WeatherForecastApi> weatherForecastApiProvider,
      Provider<AppComponent> appComponentProvider) {
    return new LocationFactory(
        module, locationLookupApiProvider, weatherForecastApiProvider, appComponentProvider);
  }

  public static WeatherLocationLookupRepository provideLocation(
      WeatherModule instance,
      LocationLookupApi locationLookupApi,
      WeatherForecastApi weatherForecastApi,
      AppComponent appComponent) {
    // The argument order matches provideWeatherLookupRepository: lookup API, forecast API,
    // AppComponent. The three types differ, so a swap does not compile.
    return Preconditions.checkNotNullFromProvides(
        instance.provideWeatherLookupRepository(
            locationLookupApi, weatherForecastApi, appComponent));
  }

  @Override
  public WeatherLocationLookupRepository get() {
    // If a provider throws, the providers after it are not asked.
    return provideLocation(
        module,
        locationLookupApiProvider.get(),
        weatherForecastApiProvider.get(),
        appComponentProvider.get());
  }
}
