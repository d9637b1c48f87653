/*
 * Single-method contract that builds a Session from a ComponentData; each implementation decides
 * how.
 */
package app.events2;

import app.cards2.ComponentData;

import session.Session;

public interface SessionFactory {

    Session createSession(ComponentData info);
}
