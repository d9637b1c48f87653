package settings

import app.analytics3.AppConfig
import app.config3.AdsTestSettings
import app.config3.AutoPlaySettings
import app.config3.CastSettings
import app.config3.ComposeFeatures
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.config3.DownloadSettingsRepository
import app.config3.ExpressiveComponentsFeatures
import app.config3.NotificationSettings
import app.config3.OneIdTestUrlSettings
import app.config3.SearchIndexCache
import app.oneid.OneIdRepository
import app.resources.SettingsService
import app.scope.ScreenScope
import app.token.TokenRepository
import common.PreferenceStore
import courier.Courier
import deeplink.DeepLinkFactory
import navigation.ExternalWebViewNavigator
import navigation.HomeStyleProvider
import navigation.IdentityNavigator
import share.ShareHelper

/**
 * What a settings page's component (app.di.factories.DaggerScreenComponent) takes from the app:
 * the settings service, the preferences that the page's rows change, the account, the app's
 * configuration of the page, telemetry, and the navigators that the rows open.
 */
class SettingsDependencies(
    val settingsService: SettingsService,
    val autoPlaySettings: AutoPlaySettings,
    val castSettings: CastSettings?,
    val composeFeatures: ComposeFeatures?,
    val expressiveComponentsFeatures: ExpressiveComponentsFeatures?,
    val developmentFeatures: DevelopmentFeatures?,
    val adsTestSettings: AdsTestSettings?,
    val downloadSettings: DownloadSettingsRepository,
    val debugEnvironmentSettings: DebugEnvironmentSettings,
    val searchIndexCache: SearchIndexCache,
    val notificationSettings: NotificationSettings,
    val oneIdTestUrlSettings: OneIdTestUrlSettings,
    val oneIdRepository: OneIdRepository,
    val tokenRepository: TokenRepository,
    val preferenceStore: PreferenceStore,
    val settingsConfiguration: SettingsConfiguration,
    val courier: Courier,
    val breadCrumber: AppConfig,
    val deepLinkFactory: DeepLinkFactory,
    val externalWebViewNavigator: ExternalWebViewNavigator,
    val identityNavigator: IdentityNavigator,
    val softwareLicenseNavigator: HomeStyleProvider,
    val shareHelper: ShareHelper,
) : ScreenScope {
    /** Where the page's extra row delegates come from: the app's [settingsConfiguration]. */
    val delegateSource: SettingsConfiguration get() = settingsConfiguration

    /** The navigator of the page's account rows (sign-in). */
    val navigator: IdentityNavigator get() = identityNavigator
}
