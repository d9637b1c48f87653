package obbera

import app.mvi.SideEffect

/**
 * The alert could not be shown: the screen finishes.
 */
object ObbeRaSideEffect : SideEffect
