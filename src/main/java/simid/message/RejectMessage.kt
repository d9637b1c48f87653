/*
 * Represents a Reject message, serialized under the name Reject, carrying the shared Message
 * fields plus rejection arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Reject")
internal data class RejectMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.RejectArgs
) : Message
