package session

import app.telx.TelxSession
import app.telx.clearAll
import app.telx.dispatch
import courier.Courier

/** Attaches the player's telemetry sessions to its courier, and releases them when playback ends. */
object SessionUtils {
    fun attach(sessions: Set<TelxSession>, courier: Courier): Courier = sessions.dispatch(courier)

    fun release(sessions: Set<TelxSession>) = sessions.clearAll()
}
