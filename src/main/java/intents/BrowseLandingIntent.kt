package intents

import android.os.Parcelable
import app.cards2.ComponentAction
import app.mvi.MviIntent

/**
 * What the browse landing screen asks its store: load (or reload) its sections, reset, restart,
 * open the entity a card links to, and keep the list's scroll position.
 */
sealed class BrowseLandingIntent : MviIntent {
    object Load : BrowseLandingIntent()

    object Reload : BrowseLandingIntent()

    object Reset : BrowseLandingIntent()

    object Restart : BrowseLandingIntent()

    data class NavigateToEntity(val cardAction: ComponentAction) : BrowseLandingIntent()

    data class SaveScrollState(val scrollState: Parcelable?) : BrowseLandingIntent()
}
