package com.evtetec.api.unison

/**
 * The weather forecasts of a location, created by app.di2.EntityModule from the Retrofit client.
 */
interface WeatherForecastApi
