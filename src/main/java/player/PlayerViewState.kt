package player

/** What the player view shows: the player's view state. */
typealias PlayerViewState = viewstate.PlayerViewState
