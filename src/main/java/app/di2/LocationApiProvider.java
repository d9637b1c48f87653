/*
 * Builds a WeatherLocationRepository for the WeatherModule from a WeatherLocationMapper, the
 * AppComponent and a LocationApi; the mapper parameter is named config.
 */
package app.di2;

import weather.WeatherLocationRepository;

import com.evtetec.api.unison.LocationApi;

import mappers.WeatherLocationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationApiProvider implements Factory {
  /**
   * Returns an WeatherLocationRepository from provideWeatherLocationRepository; the arguments are config,
   * AppComponent, then API client.
   */
  public static WeatherLocationRepository provideLocationApi(
      WeatherModule instance, WeatherLocationMapper config, AppComponent appComponent, LocationApi apiClient) {
    // A null repository from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherLocationRepository(config, appComponent, apiClient));
  }
}
