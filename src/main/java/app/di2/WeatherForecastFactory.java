/*
 * Supplies a WeatherForecastApi that EntityModule.weatherForecastApi builds from a RetrofitClient,
 * resolved from the provider on each get(). It has the same shape as TopicEntityFactory but keeps
 * a module and a provider, so it can be instantiated.
 */
package app.di2;

import com.evtetec.api.unison.WeatherForecastApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class WeatherForecastFactory implements Factory {
  public final EntityModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public WeatherForecastFactory(EntityModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public WeatherForecastApi get() {
    return provideWeatherForecast(module, retrofitClientProvider.get());
  }

  public static WeatherForecastFactory create(EntityModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new WeatherForecastFactory(module, retrofitClientProvider);
  }

  public static WeatherForecastApi provideWeatherForecast(EntityModule instance,
      RetrofitClient client) {
    // Callers that already hold a client can call this directly. A null API throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.weatherForecastApi(client));
  }
}
