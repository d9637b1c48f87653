/*
 * Turns player error events into error UI. Each event goes to BaseViewModel first. A
 * FAILURE-severity error then builds an ErrorControlViewState from resource defaults and the
 * error's details, and pushes it into the state holder through ErrorStateModifier. Errors of any
 * other severity are only logged as warnings.
 */
package app.error

import android.content.res.Resources
import android.util.Log
import app.player.error.ErrorSeverity
import app.player.feature.BaseViewModel
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag

open class PlayerErrorFeatureViewModel(
    resources: Resources
) : BaseViewModel() {

    /**
     * The default texts are read once at construction, from the Resources passed in at that time.
     */
    private val defaultTitle: String =
        resources.getString(R.string.default_error_ui_title)
    private val defaultMessage: String =
        resources.getString(R.string.default_error_ui_message)
    private val defaultButtonText: String =
        resources.getString(R.string.default_error_ui_button_text)

    companion object {
        private const val TAG = "PlayerErrorFeatureVM"
        val StateType = STATE_TYPE
    }

    override fun onEvent(event: StickyTag) {
        super.onEvent(event)
        if (event is PlayerEvents.ErrorOccurred) {
            showPlayerError(event)
        }
    }

    private fun showPlayerError(event: PlayerEvents.ErrorOccurred) {
        if (event.error.severity == ErrorSeverity.FAILURE) {
            // The default message is used only when the error's reason has no message of its own.
            val newErrorState = ErrorControlViewState(
                title = defaultTitle,
                message = event.error.reason.message ?: defaultMessage,
                instrumentationCode = event.error.instrumentationCode,
                code = event.error.errorCode,
                buttonText = defaultButtonText
            )
            Log.e(
                TAG, "Error on player: ${event.error.message ?: "No message error"}", event.error
            )
            stateHolder().update(
                ErrorStateModifier(newErrorState)
            )
        } else {
            Log.w(TAG, event.error.reason.message, event.error)
        }
    }
}
