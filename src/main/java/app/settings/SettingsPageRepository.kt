/*
 * Builds the settings page in memory as a single SettingsDropdown titled from string resources.
 * Its rows come from one settings helper per section, and each helper receives only the preference
 * repositories and helpers it needs. Rows keep list order: account, general, customer care, legal,
 * version, environment, Chromecast, Compose, feature flags, device ids. The results of the
 * environment, Chromecast, Compose and feature flag helpers pass through toMaybe before they join
 * the list, while the other sections supply their Maybe directly.
 */
package app.settings

import helpers.NotificationHelper
import helpers.StringHelper
import app.config3.AutoPlaySettings
import app.config3.CastSettings
import app.config3.ComposeFeatures
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.context.Session2 as TelemetrySession
import app.di.ApplicationConfigurationDependencies
import app.feature.flags.AccountSettings
import app.feature.flags.ChromecastSettings
import app.feature.flags.ComposeSettings
import app.feature.flags.CustomerCareSettings
import app.feature.flags.DeviceIdsSettings
import app.feature.flags.EnvironmentSettings
import app.feature.flags.FeatureFlagsSource
import app.feature.flags.GeneralSettings
import app.feature.flags.LegalSettings
import app.feature.flags.VersionSettings
import app.identity.DeviceInstallIdRepository
import app.identity.OneIdRepository
import app.resources.R.string as StringRes
import io.reactivex.Single
import repository.PageRepository
import qx.ContentItemType
import page.Page
import qx.SettingsDropdown
import reactive.toMaybe

/**
 * Several collaborators are shared across sections: oneIdRepository feeds account and customer
 * care, and featureSettingsPreferenceRepository feeds environment and feature flags. stringHelper
 * feeds every section.
 */
class SettingsPageRepository(
    private val oneIdRepository: OneIdRepository,
    private val autoPlaySettingsPreferenceRepository: AutoPlaySettings,
    private val castSettingsPreferenceRepository: CastSettings,
    private val environmentSettingsRepository: DebugEnvironmentSettings,
    private val composeSettingsPreferenceRepository: ComposeFeatures,
    private val featureSettingsPreferenceRepository: DevelopmentFeatures,
    private val applicationConfigurationDependencies: ApplicationConfigurationDependencies,
    private val stringHelper: StringHelper,
    private val notificationHelper: NotificationHelper,
    private val deviceInstallIdRepository: DeviceInstallIdRepository,
    private val telemetrySession: TelemetrySession
) : PageRepository {

    /**
     * The page is built eagerly when loadPage is called, not on subscription, so each call
     * rebuilds every section helper. Any exception thrown while building escapes from loadPage
     * itself rather than reaching the Single's error channel.
     */
    override fun loadPage(): Single<Page> = Single.just(buildSettingsPage())

    /**
     * The key "01" and the Page content type are fixed, so every load yields a dropdown with the
     * same identity, holding ten row entries, one per section, in this order.
     */
    private fun buildSettingsPage() = Page(
        SettingsDropdown(
            type = ContentItemType.Page,
            key = "01",
            title = stringHelper.getString(StringRes.settings),
            rows = listOf(
                AccountSettings(
                    oneIdRepository,
                    stringHelper
                ).accountMaybe(),
                GeneralSettings(
                    autoPlaySettingsPreferenceRepository,
                    stringHelper,
                    notificationHelper
                ).generalMaybe(),
                CustomerCareSettings(
                    stringHelper,
                    oneIdRepository,
                    applicationConfigurationDependencies
                ).customerCareMaybe(),
                LegalSettings(stringHelper).legalMaybe(),
                VersionSettings(stringHelper, applicationConfigurationDependencies).versionMaybe(),
                EnvironmentSettings(
                    environmentSettingsRepository,
                    featureSettingsPreferenceRepository,
                    stringHelper
                ).environmentMaybe().toMaybe(),
                ChromecastSettings(
                    castSettingsPreferenceRepository,
                    stringHelper
                ).chromecastMaybe().toMaybe(),

                ComposeSettings(composeSettingsPreferenceRepository, stringHelper).composeMaybe().toMaybe(),

                FeatureFlagsSource(featureSettingsPreferenceRepository, stringHelper).loadFeatures().toMaybe(),

                DeviceIdsSettings(stringHelper, deviceInstallIdRepository, telemetrySession).deviceIdsMaybe()
            )
        )
    )
}
