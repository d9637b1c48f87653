/*
 * Builds the settings state machine as an AndroidX ViewModel tied to the settings fragment, so it
 * outlives configuration changes while the fragment's ViewModelStore lives. The actor, reducer and
 * side-effect factory arrive as Providers and are resolved only inside the creation lambda. The
 * actor gathers the settings service, the item mapper and many preference repositories, several of
 * them nullable, plus the page id and courier. The state machine's errors are tagged with its
 * class name.
 */
package app.di.factories

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModelProvider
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
import app.config3.SettingsItemMapper
import app.resources.SettingsFragment
import app.resources.SettingsService
import app.settings2.SettingsActor
import app.settings2.SettingsPageFragmentViewState
import app.settings2.SettingsReducer
import app.settings2.SettingsSideEffectFactory
import app.settings2.SettingsStateMachine
import courier.Courier
import dagger.Provides
import common.PreferenceStore
import javax.inject.Provider
import app.oneid.OneIdRepository
import settings.SettingsConfiguration
import app.token.TokenRepository
import viewmodelfactory.ViewModelFactoryBuilder

class SettingsViewModelModule {

    @Provides
    @CheckResult
    fun createSettingsViewModel(
        fragment: SettingsFragment,
        resultFactory: Provider<SettingsActor>,
        viewStateFactory: Provider<SettingsReducer>,
        defaultViewState: SettingsPageFragmentViewState,
        sideEffectFactory: Provider<SettingsSideEffectFactory>,
        exceptionHandler: (String, Throwable) -> Unit,
        breadCrumber: AppConfig,
    ): SettingsStateMachine {
        // The lambda registered for SettingsStateMachine is not run here. It runs only when the
        // factory is asked to create that class.
        val factory = ViewModelFactoryBuilder()
            .add(SettingsStateMachine::class.java) {
                createSettingsStore(
                    resultFactory,
                    viewStateFactory,
                    defaultViewState,
                    sideEffectFactory,
                    breadCrumber,
                    exceptionHandler,
                )
            }
            .build()

        // When the fragment's store already holds a SettingsStateMachine, get returns it. In that
        // case the dependencies injected into this call go unused.
        return ViewModelProvider(fragment, factory)
            .get(SettingsStateMachine::class.java)
    }

    /**
     * Nullable feature settings are passed through unchanged. Arguments follow SettingsActor's
     * positional order, not this parameter list. For example, notification settings precede the
     * environment and debug repositories, and pageId and courier precede settingsConfiguration.
     */
    @Provides
    @CheckResult
    fun createSettingsResult(
        settingsService: SettingsService,
        settingsContentTransformer: SettingsItemMapper,
        autoPlaySettingsPreferenceRepository: AutoPlaySettings,
        castSettings: CastSettings?,
        composeFeatures: ComposeFeatures?,
        expressiveComponentsFeatures: ExpressiveComponentsFeatures?,
        developmentFeatures: DevelopmentFeatures?,
        adsTestSettings: AdsTestSettings?,
        downloadSettingsPreferenceRepository: DownloadSettingsRepository,
        environmentSettingsPreferenceRepository: DebugEnvironmentSettings,
        debugSettingsPreferenceRepository: SearchIndexCache,
        notificationSettingsPreferenceRepository: NotificationSettings,
        oneIdRepository: OneIdRepository,
        tokenRepository: TokenRepository,
        preferenceRepository: PreferenceStore,
        settingsConfiguration: SettingsConfiguration,
        oneIdTestUrlSettingsPreferenceRepository: OneIdTestUrlSettings,
        pageId: String,
        courier: Courier,
    ): SettingsActor =
        SettingsActor(
            settingsContentTransformer,
            settingsService,
            autoPlaySettingsPreferenceRepository,
            castSettings,
            composeFeatures,
            expressiveComponentsFeatures,
            developmentFeatures,
            adsTestSettings,
            downloadSettingsPreferenceRepository,
            notificationSettingsPreferenceRepository,
            environmentSettingsPreferenceRepository,
            debugSettingsPreferenceRepository,
            oneIdRepository,
            tokenRepository,
            preferenceRepository,
            pageId,
            courier,
            settingsConfiguration,
            oneIdTestUrlSettingsPreferenceRepository
        )

    /**
     * A new reducer on every call. The Provider in createSettingsViewModel triggers it only when a
     * state machine is actually created.
     */
    @Provides
    @CheckResult
    fun createDefaultResult(): SettingsReducer = SettingsReducer()

    @Provides
    fun createSideEffectFactory(): SettingsSideEffectFactory = SettingsSideEffectFactory()

    companion object {
        // Calls get() once on each Provider. Since those bindings are unscoped, every new state
        // machine gets fresh actor, reducer and side-effect factory instances.
        private fun createSettingsStore(
            resultFactory: Provider<SettingsActor>,
            viewStateFactory: Provider<SettingsReducer>,
            defaultViewState: SettingsPageFragmentViewState,
            sideEffectFactory: Provider<SettingsSideEffectFactory>,
            breadCrumber: AppConfig,
            exceptionHandler: (String, Throwable) -> Unit,
        ) = SettingsStateMachine(
            resultFactory.get(),
            viewStateFactory.get(),
            defaultViewState,
            sideEffectFactory.get(),
            reportException(exceptionHandler),
            breadCrumber,
        )

        // Adapts the two-argument handler to a one-argument callback. Each throwable t becomes
        // exceptionHandler("app.settings2.SettingsStateMachine", t).
        private fun reportException(
            exceptionHandler: (String, Throwable) -> Unit,
        ): (Throwable) -> Unit =
            { throwable ->
                exceptionHandler(
                    SettingsStateMachine::class.java.name,
                    throwable
                )
            }
    }
}
