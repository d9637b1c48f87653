/*
 * Turns Cast session errors into user-facing text. bind gives the SessionErrorListener a callback
 * into showError, then registers that listener with the session manager, so each reported error
 * becomes a localized string passed to onErrorMessage.
 */
package app.cast.session

import android.content.Context
import app.cast.CastHandler
import app.resources.R
import com.google.android.gms.cast.framework.CastContext
import xo.CastSessionState

class CastErrorHandler(
  private val context: Context,
  private val sessionErrorDelegate: SessionErrorListener,
  private val onErrorMessage: (String) -> Unit
) : CastHandler {
  private fun showError(error: CastSessionState) {
    val message = when (error) {
      is CastSessionState.Error.ConnectionLost -> context.getString(
        R.string.cast_error_session_connection_lost,
        error.code
      )
      is CastSessionState.Error.ConnectionFailed -> context.getString(
        R.string.cast_error_session_unable_to_connect,
        error.code
      )
    }
    onErrorMessage.invoke(message)
  }

  override fun bind(castContext: CastContext) {
    // The callback is set before registration, so errors arriving once the listener is registered
    // already have a handler.
    sessionErrorDelegate.setErrorListener { showError(it) }
    castContext.sessionManager.addSessionManagerListener(sessionErrorDelegate)
  }
}
