/*
 * Carries an ad-stopped notice as a Message with ids, a timestamp and typed stop arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under this name rather than the class name.
 */
@Serializable
@SerialName("SIMID:Player:adStopped")
data class AdStoppedPlayerMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.AdStoppedArgs
) : Message
