package ak

/** Why the player's content changed: the user started it, or a live stream passed into the next show. */
enum class ContentChangeReason {
    MANUAL,
    LIVE_SHOW_BOUNDARY,
}
