/*
 * Builds a SettingsPresenter by taking each repository and manager from four DI components and
 * passing them by name. The caller's SettingsConfiguration is passed as networkConfiguration, and
 * the only object created directly apart from the presenter is a new SettingsRouter.
 */
package settings

import injection.AppComponent
import app.di.AppSessionComponent
import app.di.ServiceSubcomponent
import injection.TelemetrySubcomponent
import settingsmodel.SettingsPresenter
import settingsrouting.SettingsRouter

class SettingsDependenciesFactory {
  /**
   * Parameter names do not match the types. castSubcomponent is an AppSessionComponent and
   * supplies the onboarding and region-change repositories. activityNavigatorSubcomponent is an
   * AppComponent and supplies feature flags, notification subscriptions and downloads.
   */
  fun createSettingsConfiguration(
    telemetrySubcomponent: TelemetrySubcomponent,
    serviceSubcomponent: ServiceSubcomponent,
    castSubcomponent: AppSessionComponent,
    activityNavigatorSubcomponent: AppComponent,
    settingsConfiguration: SettingsConfiguration,
  ): SettingsPresenter {
    // Every call builds a fresh presenter with its own SettingsRouter, so routers are never shared
    // between presenters; async comes from the telemetry subcomponent's response.
    return SettingsPresenter(
      async = telemetrySubcomponent.getResponse(),
      settingsRouter = SettingsRouter(),
      pushSyncManager = serviceSubcomponent.pushSyncManager(),
      featureFlagSet = activityNavigatorSubcomponent.featureFlagSet(),
      authorizationChanges = serviceSubcomponent.authorizationChanges(),
      userIdentityManager = serviceSubcomponent.userIdentityManager(),
      notificationSubscriptionRepository = activityNavigatorSubcomponent.notificationSubscriptionRepository(),
      downloadsManager = activityNavigatorSubcomponent.downloadsManager(),
      settingsRepository = serviceSubcomponent.settingsRepository(),
      profileRepository = serviceSubcomponent.profileRepository(),
      playbackQualityRepository = serviceSubcomponent.playbackQualityRepository(),
      playbackAutoplayRepository = serviceSubcomponent.playbackAutoplayRepository(),
      networkConfiguration = settingsConfiguration,
      userOnboardingRepository = castSubcomponent.userOnboardingRepository(),
      navigationPersonalizationRepository = serviceSubcomponent.navigationPersonalizationRepository(),
      bookmarkPersonalizationRepository = serviceSubcomponent.bookmarkPersonalizationRepository(),
      regionRepository = serviceSubcomponent.regionRepository(),
      networkTransparencyRepository = serviceSubcomponent.networkTransparencyRepository(),
      changeRegionConfigurationRepository = castSubcomponent.changeRegionConfigurationRepository(),
    )
  }
}
