// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package sessionhandler

import app.session.SessionHandler

class DefaultSessionHandler : SessionHandler {
    override fun parameters(): Map<String, String> = mapOf("session" to "default")
}
