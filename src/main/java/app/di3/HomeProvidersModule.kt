/*
 * Assembles the home screen's configuration and the dependency bundle for the home subcomponent.
 * createHomeConfiguration must run first, because its result is passed into
 * createHomeDependencies. The configuration always carries popup settings. It carries a
 * bottom-navigation style only when the unified design is switched on.
 */
package app.di3

import android.content.SharedPreferences
import android.content.res.ColorStateList
import app.R
import app.di.AppComponent
import app.di.AppComponent2
import app.di.SessionComponent
import app.di5.HomeDependencies
import app.home.HomeBottomNavigationView
import app.home.HomeConfiguration
import app.home.HomePopupView
import config.EventTracker
import app.featuretoggles.FeatureToggleParser
import helpers.Listener
import helpers.StringHelper
import courier.Courier

/**
 * Module providing [HomeDependencies] and [HomeConfiguration].
 */
internal class HomeProvidersModule {
    /**
     * Takes the auth object from the session component and the settings navigator from the app
     * component. Every other argument is passed straight through.
     */
    fun createHomeDependencies(
        telemetrySubcomponent: SessionComponent,
        navigatorSubcomponent: AppComponent,
        configurationService: EventTracker,
        courier: Courier,
        sharedPreferences: SharedPreferences,
        homeConfiguration: HomeConfiguration
    ): HomeDependencies {
        return HomeDependencies(
            courier,
            telemetrySubcomponent.auth,
            navigatorSubcomponent.settingsNavigator,
            configurationService,
            sharedPreferences,
            configuration = homeConfiguration
        )
    }

    fun createHomeConfiguration(
        isBottomTabsUnificationToggleEnabled: Boolean,
        stringHelper: StringHelper,
        colorHelper: Listener,
        serviceSubcomponent: AppComponent2
    ): HomeConfiguration {
        val enable = true
        val popupText = stringHelper.getString(R.string.home_my_news_popup_text)
        val popupIcon = if (isBottomTabsUnificationToggleEnabled) 3 else 4
        val popupConfiguration = HomePopupView(popupText, popupIcon, 5_000L)
        // True if the cached development flag is true or the "Toggle.DesignUnification.Home"
        // toggle parses as enabled. A null cached value counts as off. blockingGet() blocks the
        // calling thread until the cache answers.
        val showBottomNavUnified = serviceSubcomponent.developmentFeatures().getDesignUnificationHome()
            .blockingGet() == true || FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(
                    serviceSubcomponent.resourceLoader.getFeatureToggle(
                        "Toggle.DesignUnification.Home"
                    )
                )
            )
        var bottomNavigationStyle: HomeBottomNavigationView? = null
        if (showBottomNavUnified) {
            // requireNotNull throws IllegalArgumentException if the unified content color state
            // list resolves to null, so configuration building fails there rather than later.
            val tabContentColor: ColorStateList = requireNotNull(
                colorHelper.getColorStateList(
                    R.color.bottom_tab_content_color_unified
                )
            )
            val tabDividerColor = colorHelper.getColor(
                R.color.bottom_tab_divider_color_unified
            )
            val tabActiveIndicatorColor = colorHelper.getColor(
                R.color.bottom_tab_active_indicator_color_unified
            )
            // The same unification toggle that picks the popup icon also picks the tab text
            // appearance.
            val tabTextAppearance =
                if (isBottomTabsUnificationToggleEnabled) R.style.BottomTabNavTextAppearance else R.style.Prism_TextAppearance_BottomNavigation
            bottomNavigationStyle = HomeBottomNavigationView(
                tabContentColor,
                tabDividerColor,
                tabActiveIndicatorColor,
                tabTextAppearance
            )
        }
        // bottomNavigationStyle is still null here when the unified design is off.
        return HomeConfiguration(enable, popupConfiguration, bottomNavigationStyle)
    }
}
