/*
 * Media time-update Message carrying ids and a timestamp plus typed time-update arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under this name rather than the class name.
 */
@Serializable
@SerialName("SIMID:Media:timeUpdate")
data class TimeUpdateMediaMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.TimeUpdateArgs
) : Message
