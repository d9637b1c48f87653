package weatherdata

import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import weather.FetchWeatherRepository

/**
 * The weather page's layout, from [zalraTiaApi], for the weather that [fetchWeatherRepository] gives.
 */
class WeatherLayoutRepository(
    private val zalraTiaApi: ZalraTiaApi,
    private val fetchWeatherRepository: FetchWeatherRepository,
)
