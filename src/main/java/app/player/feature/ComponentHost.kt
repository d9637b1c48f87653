package app.player.feature

/** The player feature that a component is attached to, under the name the lifecycle helpers take it by. */
typealias ComponentHost = component.ComponentHost
