/*
 * Results that the landing processor emits and that the reducer and side-effect factory consume.
 * Loading, LoadContent and LoadFailed track one load, and the others carry reset, restart,
 * navigation and scroll requests.
 */
package browse.landing

import android.os.Parcelable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.mvi.MviResult

/**
 * MVI [MviResult] for the [BrowseLandingStateMachine].
 */
sealed class BrowseResult : MviResult {
  
  object Idle: BrowseResult()
  object Loading : BrowseResult()
  object Restart: BrowseResult()
  object LoadFailed : BrowseResult()
  data class LoadContent(val data: List<ComponentData>) : BrowseResult()

  data class NavigateToEntity(val cardAction: ComponentAction): BrowseResult()
  data class SaveScrollState(val scrollState: Parcelable?) : BrowseResult()
}
