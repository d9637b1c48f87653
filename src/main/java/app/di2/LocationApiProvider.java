package app.di2;

import weather.WeatherLocationRepository;

import com.evtetec.api.unison.LocationApi;

import mappers.WeatherLocationMapper;

import na0.f;

public abstract class LocationApiProvider implements na0.d {
  /**
   * Returns an WeatherLocationRepository from provideWeatherLocationRepository; the arguments are config,
   * AppComponent, then API client.
   */
  public static WeatherLocationRepository provideLocationApi(
      WeatherModule instance, WeatherLocationMapper config, AppComponent appComponent, LocationApi apiClient) {
    return f.e(instance.provideWeatherLocationRepository(config, appComponent, apiClient));
  }
}
