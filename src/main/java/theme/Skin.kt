package theme

/** The look that a player screen takes (its colours), handed to the player's views. */
interface Skin
