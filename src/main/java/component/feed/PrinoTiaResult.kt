package component.feed

import app.cards2.ComponentData
import app.mvi.MviResult

/** What came of an intent of the component feed, as its reducer reads it. */
sealed class PrinoTiaResult : MviResult {

    /** A component action to be carried out. */
    data class ActionResult(val action: Any?) : PrinoTiaResult()

    /** An update of a component. */
    data class ComponentResult(val component: Any?) : PrinoTiaResult()

    data class ToastResult(val toast: ToastState) : PrinoTiaResult()

    /** The download dialog of [download] went to [state]. */
    data class DownloadResult(val download: ComponentData, val state: DownloadDialogState) : PrinoTiaResult()

    /** A tap on the feed, carrying the feed action it asks for. */
    data class ClickResult(val action: Any?) : PrinoTiaResult()
}
