/*
 * Builds a WeatherLayoutRepository by having the WeatherModule combine a ZalraTiaApi with a
 * FetchWeatherRepository; the parameter that holds the repository is named activityModule2.
 */
package app.di2;

import weather.FetchWeatherRepository;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import weatherdata.WeatherLayoutRepository;

public abstract class EntityProvider implements Factory {
  /**
   * Returns a WeatherLayoutRepository from provideWeatherLayoutRepository, with the layout API
   * passed before the FetchWeatherRepository.
   */
  public static WeatherLayoutRepository provideEntity(
      WeatherModule instance,
      ZalraTiaApi zalraTiaApi,
      FetchWeatherRepository activityModule2) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherLayoutRepository(zalraTiaApi, activityModule2));
  }
}
