package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * `FatalError` indicates the Creative has encountered a fatal error.
 */
@Serializable
@SerialName("SIMID:Creative:fatalError")
internal data class FatalErrorCreativeMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.ErrorArgs,
) : Message
