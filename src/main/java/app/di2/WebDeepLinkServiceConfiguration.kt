package app.di2

import com.evtetec.api.unison.WebDeepLinkApi
import app.api.WeatherApi

/**
 * Pairs the web deep link API with a WeatherApi instance as one configuration value.
 */
data class WebDeepLinkServiceConfiguration(
  val webDeepLinkApi: WebDeepLinkApi,
  val deeplinkEndpointConfigurationRepository: WeatherApi
)
