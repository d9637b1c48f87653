package app.events

/**
 * An event that an entity screen sends about its entity (its lead loaded, its lead clicked).
 */
interface EntityEvent
