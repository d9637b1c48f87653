// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package app.session

import app.config2.GamRequestData

/** Handles one type of playback session: the parameters its sessions are sent with. */
fun interface SessionHandler {
    fun parameters(): Map<String, String>
}

object SessionType {
    object Default {
        const val TYPE = "default"
    }
}

/** The playback session handlers by type. */
class SessionManager {
    private val handlers = LinkedHashMap<String, SessionHandler>()

    fun register(type: String, handler: SessionHandler) {
        handlers[type] = handler
    }

    fun parameters(): Map<String, String> = handlers.values.fold(emptyMap()) { all, handler -> all + handler.parameters() }

    /** The parameters of a cast session: the content type, the ad request's unit and whether ads may play. */
    fun buildParameters(contentType: String, gamRequestData: GamRequestData, adsEnabled: Boolean): Map<String, String> =
        parameters() + mapOf("contentType" to contentType, "adUnit" to (gamRequestData.adUnit ?: ""), "ads" to adsEnabled.toString())
}
