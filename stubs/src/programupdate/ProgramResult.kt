// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package programupdate

import media.MediaSession

/** A live stream's new program: its playback session and its metadata. */
data class ProgramResult(val session: MediaSession, val metadata: Map<String, String>)
