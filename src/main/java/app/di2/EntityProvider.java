package app.di2;

import weather.FetchWeatherRepository;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import na0.f;

import weatherdata.WeatherLayoutRepository;

public abstract class EntityProvider implements na0.d {
  /**
   * Returns a WeatherLayoutRepository from provideWeatherLayoutRepository, with the layout API
   * passed before the FetchWeatherRepository.
   */
  public static WeatherLayoutRepository provideEntity(
      WeatherModule instance,
      ZalraTiaApi zalraTiaApi,
      FetchWeatherRepository activityModule2) {
    return f.e(instance.provideWeatherLayoutRepository(zalraTiaApi, activityModule2));
  }
}
