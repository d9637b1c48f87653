package presentation

import alert.MaterialAlertModal
import androidx.savedstate.SavedStateRegistry
import app.config3.SettingsItemMapper
import app.events4.LifecycleEventSource
import app.oneid.OneIdRepository
import app.services.ServiceSourceProvider
import app.settings2.SettingsPageView
import app.toolbar.ToolbarBase
import app.token.TokenRepository
import helpers.SnackBarHelper
import helpers.StringHelper
import navigation.IdentityNavigator
import pinwheel.PinwheelAdapter

/**
 * The settings page as app.di.factories.SettingsAppModule builds it: the page's view
 * ([SettingsPageView]) over the given [pinwheelAdapter], its sections' rows chosen by
 * [settingsContentTransformer]. What the rows open (sign-in through [navigator], links, errors) is
 * the page's effect handler's job (SettingsInteractor), as on the settings screen's own component.
 */
class SettingsPresenter(
    val stringHelper: StringHelper,
    val materialAlertModal: MaterialAlertModal,
    pinwheelAdapter: PinwheelAdapter,
    settingsContentTransformer: SettingsItemMapper,
    val toolbarStateHost: ToolbarBase?,
    val snackBarHelper: SnackBarHelper,
    val oneIdRepository: OneIdRepository,
    val tokenRepository: TokenRepository,
    val entitlementRepository: ServiceSourceProvider,
    val lifecycleEventRelay: LifecycleEventSource,
    val navigator: IdentityNavigator,
    savedStateRegistry: SavedStateRegistry,
    rxExceptionHandler: (Throwable) -> Unit,
) : SettingsPageView(settingsContentTransformer, pinwheelAdapter, savedStateRegistry, rxExceptionHandler)
