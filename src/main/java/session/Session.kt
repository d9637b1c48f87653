package session

/**
 * An entry that the entity screen's app bar shows for its lead component (the share menu item),
 * made by an app.events2.SessionFactory.
 */
interface Session
