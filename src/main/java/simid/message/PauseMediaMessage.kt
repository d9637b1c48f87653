package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIMID "Media:pause" message. It carries no args.
 */
@Serializable
@SerialName("SIMID:Media:pause")
data class PauseMediaMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong
) : Message
