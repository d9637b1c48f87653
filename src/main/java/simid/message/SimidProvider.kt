package simid.message

import simid.SimidListener
import simid.SimidSubscription

/**
 * The player side of the SIMID channel: sends SIMID messages (JSON, see [Message]) to the ad
 * creative and lets the app listen to the creative's messages.
 */
interface SimidProvider {
    fun sendSIMID(message: String)

    fun subscribeSIMID(listener: SimidListener): SimidSubscription
}
