package events

import app.cards2.ComponentData
import app.events2.SessionFactory
import session.Session

/**
 * The default for layout screens that offer no share entry: no component gets one.
 */
class DefaultSessionFactory : SessionFactory {
    override fun createSession(info: ComponentData): Session? = null
}
