package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that the ad-insertion manager's own work runs on: the main thread, where the player is used. */
object HomeStyleProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
}
