/*
 * Watches session lifecycle events and turns failures into CastSessionState errors for a single
 * registered callback. Ended and suspended sessions become ConnectionLost, and failed starts
 * become ConnectionFailed, each only when isReportableError accepts the code. The remaining
 * callbacks raise nothing.
 */
package app.cast.session

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import xo.CastSessionState

public class SessionErrorListener : SessionManagerListener<Session> {
  /**
   * Stays null until setErrorListener is called, and the safe call drops any error raised before
   * then.
   */
  private var errorListener: ((CastSessionState.Error) -> Unit)? = null

  override fun onSessionEnding(session: Session) {
  }

  override fun onSessionResuming(session: Session, sessionId: String) {
  }

  override fun onSessionStarting(session: Session) {
  }

  override fun onSessionEnded(session: Session, error: Int) {
    logError("onSessionEnded error " + CastStatusCodes.getStatusCodeString(error))
    if (isReportableError(error)) {
      errorListener?.invoke(CastSessionState.Error.ConnectionLost(error))
    }
  }

  override fun onSessionStarted(session: Session, sessionId: String) {
  }

  override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
  }

  override fun onSessionStartFailed(session: Session, error: Int) {
    logError("onSessionStartFailed error " + CastStatusCodes.getStatusCodeString(error))
    if (isReportableError(error)) {
      errorListener?.invoke(CastSessionState.Error.ConnectionFailed(error))
    }
  }

  /**
   * The suspend reason is checked as if it were an error code, so reason 0, for example, raises
   * nothing.
   */
  override fun onSessionSuspended(session: Session, reason: Int) {
    logError("onSessionSuspended error " + CastStatusCodes.getStatusCodeString(reason))
    if (isReportableError(reason)) {
      errorListener?.invoke(CastSessionState.Error.ConnectionLost(reason))
    }
  }

  /**
   * A failed resume is logged only and never reaches the error listener.
   */
  override fun onSessionResumeFailed(session: Session, error: Int) {
    logError("onSessionResumeFailed error " + CastStatusCodes.getStatusCodeString(error))
  }

  /**
   * Replaces any earlier listener, because only one callback is held at a time.
   */
  fun setErrorListener(listener: (CastSessionState.Error) -> Unit) {
    this.errorListener = listener
  }

  private fun logError(msg: String, throwable: Throwable? = null) {
  }

  // Status codes 0, 2002 and 2154 are not reported to the error listener
  private fun isReportableError(code: Int): Boolean {
    return code != 0 &&
        code != 2002 &&
        code != 2154
  }

}
