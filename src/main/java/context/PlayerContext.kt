package context

import component.PlayerComponent

/**
 * The player feature's interaction context: it records what the user does with the player and
 * what it shows, and takes part in the feature as one of its [PlayerComponent]s. The player
 * services hand it to the trackers (metadata, mute, interaction metrics) that report through it.
 */
interface PlayerContext : PlayerComponent
