package app.player.action

import app.player.sticky.StickyTag

/** Sent when the user taps the player's error button: load the content again and play it from the start. */
object RestartAction : StickyTag
