package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIMID "Media:play" message. It carries no args.
 */
@Serializable
@SerialName("SIMID:Media:play")
data class PlayMediaMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong
) : Message
