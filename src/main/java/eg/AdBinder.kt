package eg

import android.view.ViewGroup
import io.reactivex.ObservableSource

/**
 * Loads an ad into a feed slot. [Request] is what the slot asks of the ad system.
 */
interface AdBinder {

    /** Draws the ad in [container]; the stream carries what the user does on it and ends with the ad. */
    fun bind(container: ViewGroup): ObservableSource<Any>

    /** Frees the ad's views and what it holds, once its slot is gone. */
    fun release()

    /** The ad asked for: the ad system that serves it, the slot's path under that system, its targeting parameters and its style (size). */
    interface Request {
        val adSystem: String
        val pathSuffix: String?
        val parameters: Map<*, *>
        val adStyle: String
    }
}
