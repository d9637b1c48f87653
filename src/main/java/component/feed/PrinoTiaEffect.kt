package component.feed

import app.cards2.ComponentData
import app.content.Updates2
import app.mvi.SideEffect

/** What the component feed does once a result is reduced, besides showing its new view state. */
sealed class PrinoTiaEffect : SideEffect {

    /** Carry out [action] (as the feed's mapper rewrote it) against [viewState]. */
    data class ActionEffect(val action: Any?, val viewState: PrinoTiaViewState) : PrinoTiaEffect()

    /** Apply [componentUpdate] (as the feed's mapper rewrote it) to [viewState]. */
    data class ComponentEffect(val componentUpdate: Any?, val viewState: PrinoTiaViewState) : PrinoTiaEffect()

    data class ToastEffect(val toast: ToastState) : PrinoTiaEffect()

    data class DownloadEffect(val download: ComponentData, val state: DownloadDialogState) : PrinoTiaEffect()

    /** Follow the live [updates] of the component that was tapped. */
    data class UpdatesEffect(val updates: Updates2) : PrinoTiaEffect()
}
