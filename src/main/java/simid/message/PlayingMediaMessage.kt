package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIMID "Media:playing" message. It carries no args.
 */
@Serializable
@SerialName("SIMID:Media:playing")
data class PlayingMediaMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong
) : Message
