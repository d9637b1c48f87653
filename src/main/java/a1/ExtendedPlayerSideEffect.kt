package a1

import app.mvi.SideEffect
import navigation.NavigationAction

/** What the extended player does beside showing a view state (app.effects.ExtendedPlayerEffectHandler). */
sealed interface ExtendedPlayerSideEffect : SideEffect {
    data object Close : ExtendedPlayerSideEffect
    data class Navigate(val destination: NavigationAction.Video) : ExtendedPlayerSideEffect
    data class Share(val videoId: String, val text: app.share.Share) : ExtendedPlayerSideEffect
}
