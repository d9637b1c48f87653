/*
 * Dagger providers for the settings feature. The autoplay, download, notification and OneId test
 * URL settings are singletons built from the Application. The delegate adapter, card adapter,
 * presenter and item mapper are unscoped. The delegate adapter holds the built-in settings item
 * delegates followed by the external ones from SettingsDependencies, plus a divider delegate
 * registered afterwards. Presenter errors reach the injected handler tagged with the presenter's
 * class name.
 */
package app.di.factories

import android.app.Activity
import android.app.Application
import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import app.config3.AutoPlaySettings
import app.config3.DownloadSettings
import app.config3.DownloadSettingsRepository
import app.config3.NotificationSettings
import app.config3.OneIdTestUrlSettings
import app.config3.SettingsItemMapper
import app.core2.PinwheelDelegate
import app.resources.DrawableResources
import app.toolbar.ToolbarBase
import app.events4.LifecycleEventSource
import ui.settings.items.AuthenticatedTextItem
import ui.settings.items.DisplayTextItem
import ui.settings.items.HeaderItem
import ui.settings.items.LicenseItem
import ui.settings.items.LinkItem
import ui.settings.items.PageItem
import ui.settings.items.RadioGroupItem
import ui.settings.items.ToggleItem
import dagger.Provides
import delegates.PinwheelDelegateAdapter
import divider.LineDividerDelegate
import app.services.ServiceSourceProvider
import helpers.SnackBarHelper
import helpers.StringHelper
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton
import alert.MaterialAlertModal
import app.oneid.OneIdRepository
import pinwheel.PinwheelAdapter
import presentation.SettingsPresenter
import settings.SettingsDependencies
import app.token.TokenRepository

/** A Module for the Settings feature. */
class SettingsAppModule {
    /**
     * Singleton, so the component keeps one instance for its lifetime.
     */
    @Provides
    @Singleton
    fun createAutoPlayRepository(application: Application): AutoPlaySettings =
        AutoPlaySettings(application)

    /**
     * Exposed as the DownloadSettingsRepository type, so consumers depend on that type while
     * DownloadSettings is the implementation chosen here.
     */
    @Provides @Singleton
    fun createDownloadRepository(application: Application):
        DownloadSettingsRepository = DownloadSettings(application)

    @Provides @Singleton
    fun createNotificationRepository(application: Application): NotificationSettings =
        NotificationSettings(application)

    @Provides
    @Singleton
    fun createOneIdTestUrlRepository(application: Application): OneIdTestUrlSettings =
        OneIdTestUrlSettings(application)

    /**
     * Wraps the delegate adapter and the card-event subject it receives. Each injection builds a
     * new adapter because this binding is unscoped.
     */
    @Provides
    @CheckResult
    fun createPinwheelAdapter(
        delegate: PinwheelDelegateAdapter,
        pinwheelCardEventPublishSubject: PublishSubject<Any>
    ): PinwheelAdapter = PinwheelAdapter(delegate, pinwheelCardEventPublishSubject)

    @Provides
    @CheckResult
    fun createPinwheelDelegateAdapter(
        context: Activity,
        settingsDependencies: SettingsDependencies
    ): PinwheelDelegateAdapter {
        // Built-in delegates come first, then those from settingsDependencies.delegateSource. See
        // createDelegateList.
        val delegateAdapter = PinwheelDelegateAdapter(
            createDelegateList(settingsDependencies.delegateSource.delegates)
        )
        // The divider delegate is registered after construction because it takes delegateAdapter
        // itself as an argument. It gets its own new RecycledViewPool and the divider drawable
        // resolved against the activity.
        delegateAdapter.register(
            LineDividerDelegate::class.java,
            LineDividerDelegate(
                RecyclerView.RecycledViewPool(),
                delegateAdapter,
                ContextCompat.getDrawable(context, DrawableResources.settings_line_divider)
            )
        )

        return delegateAdapter
    }

    /**
     * Most arguments pass straight through. The navigator is taken from settingsDependencies. The
     * raw two-argument handler is wrapped so that every throwable the presenter reports goes
     * through reportError.
     */
    @Provides
    @CheckResult
    fun createSettingsPresenter(
        stringHelper: StringHelper,
        materialAlertModal: MaterialAlertModal,
        pinwheelAdapter: PinwheelAdapter,
        settingsContentTransformer: SettingsItemMapper,
        toolbarStateHost: ToolbarBase?,
        snackBarHelper: SnackBarHelper,
        oneIdRepository: OneIdRepository,
        tokenRepository: TokenRepository,
        entitlementRepository: ServiceSourceProvider,
        lifecycleEventRelay: LifecycleEventSource,
        savedStateRegistry: SavedStateRegistry,
        settingsDependencies: SettingsDependencies,
        exceptionHandler: (String, Throwable) -> Unit,
    ): SettingsPresenter = SettingsPresenter(
        stringHelper,
        materialAlertModal,
        pinwheelAdapter,
        settingsContentTransformer,
        toolbarStateHost,
        snackBarHelper,
        oneIdRepository,
        tokenRepository,
        entitlementRepository,
        lifecycleEventRelay,
        settingsDependencies.navigator,
        savedStateRegistry,
        rxExceptionHandler = { reportError(exceptionHandler, it) }
    )

    @Provides
    @CheckResult
    fun createContentTransformer(
        adapterDelegate: PinwheelDelegateAdapter
    ): SettingsItemMapper = SettingsItemMapper(adapterDelegate)

    /**
     * With an empty external list, the result is just the eight built-in items in the order listed
     * in createAppDelegates.
     */
    private fun createDelegateList(
        externalDelegates: List<PinwheelDelegate>
    ): List<PinwheelDelegate> = createAppDelegates() + externalDelegates

    /**
     * Creates new delegate instances on every call, so each delegate adapter gets its own set.
     */
    private fun createAppDelegates() = listOf(
        HeaderItem(),
        RadioGroupItem(),
        ToggleItem(),
        AuthenticatedTextItem(),
        DisplayTextItem(),
        PageItem(),
        LinkItem(),
        LicenseItem()
    )

    companion object {
        // Tags each error with SettingsPresenter's fully qualified name. For example, a throwable
        // t becomes exceptionHandler("presentation.SettingsPresenter", t).
        private fun reportError(
            exceptionHandler: (String, Throwable) -> Unit,
            throwable: Throwable
        ) {
            exceptionHandler(SettingsPresenter::class.java.name, throwable)
        }
    }
}
