package eg

/**
 * Loads an ad into a feed slot. [Request] is what the slot asks of the ad system.
 */
interface AdBinder {

    /** The ad asked for: the ad system that serves it, the slot's path under that system, its targeting parameters and its style (size). */
    interface Request {
        val adSystem: String
        val pathSuffix: String?
        val parameters: Map<*, *>
        val adStyle: String
    }
}
