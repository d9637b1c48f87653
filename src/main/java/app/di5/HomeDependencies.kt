/*
 * Groups the collaborators into one constructor value; when omitted, the update source emits
 * nothing, configuration is a default HomeConfiguration and the default tab index is 0.
 */
package app.di5

import android.content.SharedPreferences
import app.home.HomeConfiguration
import courier.Courier
import navigation.SettingsNavigator
import config.EventTracker
import app.analytics3.AppConfig

class HomeDependencies(
        val courier: Courier,
        val breadCrumber: AppConfig,
        val settingsNavigator: SettingsNavigator,
        val configurationService: EventTracker,
        val sharedPreferences: SharedPreferences,
        val tabUpdateRepository: ItemsSource = EmptyTabUpdateRepository(),
        val configuration: HomeConfiguration = HomeConfiguration(),
        val defaultTabIndex: Int = 0
)
