package app.playback

import app.telx.TelxSession

/** The telemetry sessions that travel with the player's courier (CourierRepository, PlaybackSessionReporter). */
typealias Extra = TelxSession
