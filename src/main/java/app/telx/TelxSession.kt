package app.telx

import courier.Courier

/**
 * A telemetry session that the player's events pass through (the mParticle telx session is one):
 * it hands back the courier that sends through the given one with the session's own context, and
 * is cleared when the player's session ends.
 */
interface TelxSession {
    fun attach(courier: Courier): Courier

    fun clear()
}

/** The courier that sends through [courier] with every session of this set attached, in set order. */
fun Set<TelxSession>.dispatch(courier: Courier): Courier = fold(courier) { attached, session -> session.attach(attached) }

/** Clears every session of this set. */
fun Set<TelxSession>.clearAll() = forEach { it.clear() }
