package app.di2;

import weather.EndpointKey;

import com.evtetec.api.unison.LocationApi;

import locations.LocationSource;

import na0.f;

public abstract class LocationApiProvider implements na0.d {
  /**
   * Returns an EndpointKey from provideWeatherLocationRepository; the arguments are config,
   * AppComponent, then API client.
   */
  public static EndpointKey provideLocationApi(
      ApplicationModule instance, LocationSource config, AppComponent appComponent, LocationApi apiClient) {
    return f.e(instance.provideWeatherLocationRepository(config, appComponent, apiClient));
  }
}
