package app.player.error

/** How bad a player error is, under the name the player's features take it by. */
typealias ErrorSeverity = errors.ErrorSeverity
