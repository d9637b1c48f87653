package app.di2;

import weather.ActivityModule2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import na0.f;

import repositories.WeatherLayoutRepository;

public abstract class EntityProvider implements na0.d {
  /**
   * Returns a WeatherLayoutRepository from provideWeatherLayoutRepository, with the layout API
   * passed before the ActivityModule2.
   */
  public static WeatherLayoutRepository provideEntity(
      ApplicationModule instance,
      ZalraTiaApi zalraTiaApi,
      ActivityModule2 activityModule2) {
    return f.e(instance.provideWeatherLayoutRepository(zalraTiaApi, activityModule2));
  }
}
