package componentupdates

import app.updates.ComponentUpdatesRepository

/**
 * For feeds without live component updates.
 */
class NoOpComponentUpdatesProvider : ComponentUpdatesRepository
