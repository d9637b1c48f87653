package app.updates

/**
 * Updates of the feed's components (live counts, scores, progress) as the server sends them.
 */
interface ComponentUpdatesRepository
