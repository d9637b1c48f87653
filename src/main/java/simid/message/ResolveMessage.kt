/*
 * Represents a Resolve message, serialized under the name Resolve, carrying the shared Message
 * fields plus resolution arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Resolve")
internal data class ResolveMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.ResolveArgs
) : Message
