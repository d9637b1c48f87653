package ads

import eg.AdBinder

/** An [AdBinder] for display (banner) ads. */
interface DisplayAdBinder : AdBinder {

    interface Request : AdBinder.Request
}
