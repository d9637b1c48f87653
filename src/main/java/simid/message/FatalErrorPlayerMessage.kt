/*
 * A serializable Message for a fatal error from the player, carrying the shared creative, id and
 * timestamp fields plus error arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, SerialName's string becomes this class's type tag.
 */
@Serializable
@SerialName("SIMID:Player:fatalError")
data class FatalErrorPlayerMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.ErrorArgs
) : Message
