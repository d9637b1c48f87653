package obbera.style

import androidx.compose.runtime.Composable
import obbera.component.AldeRaComponentDetails
import ui.stack.StackContent

/**
 * Lays out a home alert: its texts, buttons and background as a stack. [primaryAction] runs on the
 * primary button, [secondaryAction] on the secondary one and [closeAction] on the close icon.
 */
interface AldeRaStyleProvider {
    @Composable
    fun provideAldeRaStackConfiguration(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        closeAction: () -> Unit,
    ): StackContent

    @Composable
    operator fun invoke(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        closeAction: () -> Unit,
    ): StackContent = provideAldeRaStackConfiguration(obbeRaComponentDetails, primaryAction, secondaryAction, closeAction)
}
