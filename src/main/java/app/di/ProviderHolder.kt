package app.di

import android.app.Activity
import app.nav.intent.DestinationIntentFactory
import app.nav.intent.HomeIntentFactory
import app.nav.intent.SettingsIntentFactory
import app.nav.intent.TargetIntentFactory
import app.nav.intent.UriIntentFactory
import app.services.ActivityServices
import app.services.SharedServices
import navigation.HomeNavigator
import navigation.IntentNavigationTarget
import navigation.NavigationTarget
import navigation.PlayerMetadataProvider
import navigation.SettingsNavigator

/**
 * Holds the activity with the services and build values of the activity component, and builds
 * the activity's navigators, each of which starts its screen from this activity. Every call
 * builds a new navigator.
 */
class ProviderHolder(
    private val activity: Activity,
    val activityServices: ActivityServices,
    val sharedServices: SharedServices,
    val applicationConfigurationDependencies: ApplicationConfigurationDependencies
) {
    fun provideHomeNavigator(): HomeNavigator = HomeIntentFactory(activity)

    fun getSettingsNavigator(): SettingsNavigator = SettingsIntentFactory(activity)

    /** Links opened by the system's ACTION_VIEW. */
    fun providePlayerMetadataProvider(): PlayerMetadataProvider = UriIntentFactory(activity)

    fun provideIntentNavigationTarget(): IntentNavigationTarget = DestinationIntentFactory(activity)

    fun provideBottomBarProvider(): NavigationTarget = TargetIntentFactory(activity)
}
