package sources

/** The ads of what the player plays (handed out by the player; nothing is called on it yet). */
interface AdsSource
