/*
 * Renders the home alert view state in Compose. A Loaded state draws the styled alert stack,
 * NoAlerts and Failed open a themed dialog through AlertHelper, and Idle draws nothing. Every way
 * of closing an alert dispatches Dismiss, while choosing the alert dispatches ShowPermissionDialog
 * with the notification mode.
 */
package app.obbera

import obbera.component.AldeRaComponentDetails as HomeAlertComponentDetails
import obbera.style.AldeRaStyleProvider as HomeAlertsStyleProvider
import android.app.Activity
import android.view.ViewGroup.LayoutParams
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.push.permission.NotificationMode
import obbera.ObbeRaIntent as AldeRaIntent
import obbera.ObbeRaViewState
import obbera.ObbeRaViewState.ObbeRaState
import kotlinx.collections.immutable.toImmutableList
import platform.AlertHelper
import presenter.BasePresenter
import resources.R.style as ThemeKeys
import ui.practical.stack.RenderStackComponents

/**
 * Presenter for the home alert state; every user choice goes back as a AldeRaIntent through
 * dispatch.
 */
internal class ObbeRaView(
    private val permissionsHelper: AlertHelper,
    private val obbeRaStyleProvider: HomeAlertsStyleProvider,
    exceptionHandler: (Throwable) -> Unit,
) : BasePresenter<ObbeRaViewState, AldeRaIntent>(exceptionHandler) {

    @Composable
    override fun renderView(viewState: ObbeRaViewState) {
        viewState.render()
    }

    /**
     * Adds no theming of its own; content is composed unchanged.
     */
    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        content()
    }

    @Composable
    private fun ObbeRaViewState.render() {
        val context = LocalContext.current

        // Let the hosting window span the full width and wrap its content height.
        LaunchedEffect(Unit) {
            // The safe cast yields null when the composition's context isn't an Activity, and then
            // the window layout is left alone.
            val activity = context as? Activity
            activity?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // For NoAlerts and Failed, keying the effect on the state object means the dialog is
        // requested again only when a different state value arrives, not on every recomposition.
        when (val alertsState = state) {
            is ObbeRaState.Loaded -> showObbeRaDialog(alertsState.alert, alertsState.type)
            is ObbeRaState.NoAlerts -> LaunchedEffect(alertsState) { showAlertDialogTheme() }
            is ObbeRaState.Failed -> LaunchedEffect(alertsState) { showDefaultAlertTheme() }
            is ObbeRaState.Idle -> { }
        }
    }

    private fun showAlertDialogTheme() {
        permissionsHelper.showThemedDialog(ThemeKeys.ThemeDtci_AlertDialogTheme) { dispatch(AldeRaIntent.Dismiss) }
    }

    /**
     * Differs from showAlertDialogTheme only in calling showThemedDialogOnClose; both dispatch
     * Dismiss from their callback.
     */
    private fun showDefaultAlertTheme() {
        permissionsHelper.showThemedDialogOnClose(ThemeKeys.ThemeDtci_AlertDialogTheme) { dispatch(AldeRaIntent.Dismiss) }
    }

    @Composable
    private fun showObbeRaDialog(alert: HomeAlertComponentDetails, type: NotificationMode) {
        // Close and dismiss both send Dismiss; selecting the alert sends ShowPermissionDialog with
        // the mode taken from the Loaded state.
        val alertClosed = { dispatch(AldeRaIntent.Dismiss) }
        val alertDismissed = { dispatch(AldeRaIntent.Dismiss) }
        val alertSelected = { dispatch(AldeRaIntent.ShowPermissionDialog(type)) }
        val alertConfig = obbeRaStyleProvider(alert, alertSelected, alertDismissed, alertClosed)
        RenderStackComponents(stackContent = alertConfig, children = emptyList<Nothing>().toImmutableList())
    }
}
