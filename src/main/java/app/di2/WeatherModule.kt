/*
 * Dagger module wiring the weather feature as a small graph. The preference repository and the
 * remote lookup repository feed FetchWeatherRepositoryImpl, which in turn feeds both
 * WeatherLayoutRepository and FetchWeatherUseCase. The location repository stands apart and is
 * built from the mapper, LocationApi and the AppComponent's location configuration. No provider is
 * scoped, so each consumer of FetchWeatherRepository gets its own instance, together with new
 * lookup and preference repositories.
 */
package app.di2

import android.app.Application
import com.evtetec.api.unison.LocationApi
import com.evtetec.api.unison.LocationLookupApi
import com.evtetec.api.unison.WeatherForecastApi
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import dagger.Module
import dagger.Provides
import mappers.WeatherLocationMapper
import usecase.FetchWeatherUseCase
import usecase.WeatherUseCase
import weather.FetchWeatherRepository
import weather.FetchWeatherRepositoryImpl
import weather.WeatherLocationLookupRepository
import weather.WeatherLocationPreferenceRepository
import weather.WeatherLocationRepository
import weatherdata.RemoteWeatherLocationLookupRepository
import weatherdata.RemoteWeatherLocationRepository
import weatherdata.WeatherLayoutRepository

@Module
class WeatherModule {
    @Provides
    fun provideWeatherRepository(
        application: Application,
        weatherLocationLookupRepository: WeatherLocationLookupRepository,
        weatherLocationPreferenceRepository: WeatherLocationPreferenceRepository,
    ): FetchWeatherRepository {
        return FetchWeatherRepositoryImpl(
            application = application,
            fetchWeatherLookupRepository = weatherLocationLookupRepository,
            weatherLocationPreferenceRepository = weatherLocationPreferenceRepository
        )
    }

    @Provides
    fun provideWeatherLookupRepository(
        abcWhoAmIApi: LocationLookupApi,
        abcWeatherForecastApi: WeatherForecastApi,
        configurationComponent: AppComponent
    ): WeatherLocationLookupRepository {
        // The lookup and forecast APIs share one layout source, weatherConfiguration(), while the
        // location repository below uses weatherLocationConfiguration().
        return RemoteWeatherLocationLookupRepository(
            locationLookupApi = abcWhoAmIApi,
            weatherForecastApi = abcWeatherForecastApi,
            weatherLayoutSource = configurationComponent.weatherConfiguration()
        )
    }

    @Provides
    fun provideWeatherLocationRepository(
        mapper: WeatherLocationMapper,
        configurationComponent: AppComponent,
        locationApi: LocationApi
    ): WeatherLocationRepository {
        return RemoteWeatherLocationRepository(
            weatherLocationMapper = mapper,
            weatherLocationLayoutSource = configurationComponent.weatherLocationConfiguration(),
            locationApi = locationApi
        )
    }

    @Provides
    fun provideWeatherLayoutRepository(
        zalraTiaApi: ZalraTiaApi,
        fetchWeatherRepository: FetchWeatherRepository
    ): WeatherLayoutRepository {
        // Depends on FetchWeatherRepository, so providing this also runs provideWeatherRepository
        // and, through it, the lookup and preference providers.
        return WeatherLayoutRepository(
            zalraTiaApi = zalraTiaApi,
            fetchWeatherRepository = fetchWeatherRepository
        )
    }

    @Provides
    fun provideWeatherUseCase(fetchWeatherRepository: FetchWeatherRepository): WeatherUseCase {
        return FetchWeatherUseCase(
            fetchWeatherRepository = fetchWeatherRepository
        )
    }

    @Provides
    fun provideWeatherLocationPreferences(application: Application): WeatherLocationPreferenceRepository {
        // Within this module, only provideWeatherRepository consumes this binding.
        return WeatherLocationPreferenceRepository(application = application)
    }
}
