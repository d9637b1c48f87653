/*
 * Keeps a reference to the most recent Cast session seen by the session manager. Construction
 * registers this object as a listener and reads the manager's current session. Every lifecycle
 * callback then forwards to a matching store method, and each of those overwrites currentSession
 * with the session it received. Call unregister to stop tracking.
 */
package app.cast.session

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Store and track of [CastSession].
 */
public class CastSessionTracker(castContext: CastContext) : SessionManagerListener<CastSession> {

  private val sessionManager: SessionManager = castContext.sessionManager

  /**
   * This runs before the currentSession initializer below, since Kotlin initializes properties and
   * init blocks in declaration order.
   */
  init {
    sessionManager.addSessionManagerListener(this, CastSession::class.java)
  }

  internal var currentSession: CastSession? = castContext.sessionManager.currentCastSession

  fun getCurrentSession(): CastSession? {
    return currentSession
  }

  /**
   * After this, currentSession keeps its last value and is no longer updated.
   */
  fun unregister() {
    sessionManager.removeSessionManagerListener(this, CastSession::class.java)
  }

  /**
   * The error code is ignored, and an ended session stays stored rather than being cleared to
   * null.
   */
  public fun storeEndedSession(session: CastSession, error: Int) {
    currentSession = session
  }

  override fun onSessionEnded(session: CastSession, error: Int) {
    storeEndedSession(session, error)
  }

  override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    storeResumedSession(session, wasSuspended)
  }

  public fun storeResumedSession(session: CastSession, wasSuspended: Boolean) {
    currentSession = session
  }

  override fun onSessionResumeFailed(session: CastSession, error: Int) {
    storeFailedSession( session, error)
  }

  public fun storeFailedSession(session: CastSession, error: Int) {
    currentSession = session
  }

  override fun onSessionStarted(session: CastSession, sessionId: String) {
    storeStartedSession(session, sessionId)
  }

  public fun storeStartedSession(session: CastSession, sessionId: String) {
    currentSession = session
  }

  override fun onSessionResuming(session: CastSession, sessionId: String) {
    storeResumingSession(session, sessionId)
  }

  public fun storeResumingSession(session: CastSession, sessionId: String) {
    currentSession = session
  }

  override fun onSessionStarting(session: CastSession) {
    storeStartingSession(session)
  }

  public fun storeStartingSession(session: CastSession) {
    currentSession = session
  }

  override fun onSessionStartFailed(session: CastSession, error: Int) {
    storeStartFailedSession(session, error)
  }

  public fun storeStartFailedSession(session: CastSession, error: Int) {
    currentSession = session
  }

  override fun onSessionSuspended(session: CastSession, reason: Int) {
    storeSuspendedSession(session, reason)
  }

  /**
   * The suspend reason is ignored, so a suspended session is stored the same way a started one is.
   */
  public fun storeSuspendedSession(session: CastSession, reason: Int) {
    currentSession = session
  }

  override fun onSessionEnding(session: CastSession) {
    storeEndingSession(session)
  }

  /**
   * An ending session replaces currentSession here, and onSessionEnded later stores the same kind
   * of value again.
   */
  public fun storeEndingSession(session: CastSession) {
    currentSession = session
  }
}
