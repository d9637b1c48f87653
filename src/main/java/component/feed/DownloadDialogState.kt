package component.feed

import app.cards2.ComponentData

/**
 * The download dialog of the feed: hidden, or shown for [Shown.component].
 */
sealed class DownloadDialogState {
    data object Hidden : DownloadDialogState()

    data class Shown(val component: ComponentData) : DownloadDialogState()
}
