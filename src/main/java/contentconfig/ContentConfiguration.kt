package contentconfig

import gw.TeamAssemblyEvent

/**
 * Reads the JSON messages that a web card's page script sends through its script bridge.
 */
interface ContentConfiguration {

    /**
     * The message as an event, or null when it is no message the app reads.
     */
    fun parse(message: String): TeamAssemblyEvent?
}
