package com.evtetec.api.unison

/**
 * The weather locations (the configuration's "fetchWeatherLocation" endpoint), created by
 * app.di2.EntityModule from the Retrofit client.
 */
interface LocationApi
