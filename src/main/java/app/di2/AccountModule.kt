/*
 * Dagger module that assembles the settings page repository from preference, environment, identity
 * and helper dependencies, then exposes it again, wrapped in NonEmptyPageRepository, under the
 * PageRepository type imported here as AccountDataSource. The two providers form a chain: Dagger
 * fills the SettingsPageRepository parameter of provideAccountDataSource by calling
 * provideAccountRepository, so changing the first one's return type breaks the second.
 */
package app.di2

import app.config3.AutoPlaySettings
import app.config3.ComposeFeatures
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.di.ApplicationConfigurationDependencies
import app.di.AppSessionComponent
import app.di.SessionComponent
import repository.PageRepository as AccountDataSource
import dagger.Module
import dagger.Provides
import helpers.NotificationHelper
import helpers.StringHelper
import app.identity.DeviceInstallIdRepository
import app.identity.OneIdRepository
import app.settings.NonEmptyPageRepository
import app.settings.SettingsPageRepository

@Module
class AccountModule {

    /**
     * Returns SettingsPageRepository despite its name; there is no scope annotation, so Dagger
     * runs this provider, and calls castApi() and session on the subcomponents again, each time
     * the type is injected.
     */
    @Provides
    fun provideAccountRepository(
        oneIdRepository: OneIdRepository,
        autoPlaySettingsPreferenceRepository: AutoPlaySettings,
        castSubcomponent: AppSessionComponent,
        environmentSettingsRepository: DebugEnvironmentSettings,
        composeSettingsPreferenceRepository: ComposeFeatures,
        featureSettingsPreferenceRepository: DevelopmentFeatures,
        deviceInstallIdRepository: DeviceInstallIdRepository,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
        stringHelper: StringHelper,
        notificationHelper: NotificationHelper,
        telemetrySubcomponent: SessionComponent,
    ): SettingsPageRepository {
        // All arguments are named, so their order is free. Two come from the subcomponents: the
        // cast settings (castApi()) and the telemetry session.
        return SettingsPageRepository(
            oneIdRepository = oneIdRepository,
            autoPlaySettingsPreferenceRepository = autoPlaySettingsPreferenceRepository,
            castSettingsPreferenceRepository = castSubcomponent.castApi(),
            environmentSettingsRepository = environmentSettingsRepository,
            composeSettingsPreferenceRepository = composeSettingsPreferenceRepository,
            featureSettingsPreferenceRepository = featureSettingsPreferenceRepository,
            applicationConfigurationDependencies = applicationConfigurationDependencies,
            stringHelper = stringHelper,
            notificationHelper = notificationHelper,
            deviceInstallIdRepository = deviceInstallIdRepository,
            telemetrySession = telemetrySubcomponent.session
        )
    }

    /**
     * Consumers that ask for PageRepository receive the NonEmptyPageRepository wrapper, not the
     * settings repository itself, and a new one on each injection.
     */
    @Provides
    fun provideAccountDataSource(
        localRepository: SettingsPageRepository,
    ): AccountDataSource {
        return NonEmptyPageRepository(localRepository = localRepository)
    }
}
