/*
 * Holds the landing cards keyed by block id, the saved scroll position and the content phase.
 */
package browse.landing

import android.os.Parcelable
import app.cards2.ComponentData
import app.mvi.ViewState

/**
 * MVI [ViewState] for [BrowseLandingStateMachine].
 */
data class BrowseLandingViewState(
  val cardMap: MutableMap<String, ComponentData> = mutableMapOf(),
  val scrollState: Parcelable? = null,
  val content: BrowseLandingContent,
) : ViewState {

  /**
   * A new list of the map's values in the map's iteration order.
   */
  val cards: List<ComponentData> get() = cardMap.values.toList()
}
