package weatherdata

import app.di2.WeatherLocationConfiguration
import com.evtetec.api.unison.LocationApi
import mappers.WeatherLocationMapper
import weather.WeatherLocationRepository

/**
 * The weather locations from the server, at the address [weatherLocationLayoutSource] gives, mapped
 * by [weatherLocationMapper].
 */
class RemoteWeatherLocationRepository(
    private val weatherLocationMapper: WeatherLocationMapper,
    private val weatherLocationLayoutSource: WeatherLocationConfiguration,
    private val locationApi: LocationApi,
) : WeatherLocationRepository
