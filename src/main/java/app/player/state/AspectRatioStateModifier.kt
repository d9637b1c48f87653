/*
 * Replaces the view state's aspect ratio with width divided by height, so 16 by 9 gives about
 * 1.78.
 */
package app.player.state

import component.StateModifier
import viewstate.PlayerViewState

data class AspectRatioStateModifier(val width: Float, val height: Float) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState {
        // A zero height returns the state untouched instead of storing an infinite or NaN ratio.
        if (height == 0f) return current
        return current.copy(aspectRatio = width / height)
    }
}
