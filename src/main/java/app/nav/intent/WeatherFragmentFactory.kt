/*
 * Returns the fragment from loadWeather for the Section's sectionId; other Section fields are
 * ignored.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import app.weather.loadWeather
import navigation.MenuArgs
import navigation.WeatherRouter

class WeatherFragmentFactory : WeatherRouter {

    override fun create(arguments: MenuArgs.Section): Fragment = with(arguments) {
        loadWeather(arguments.sectionId)
    }
}
