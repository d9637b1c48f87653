/*
 * Represents the player's startCreative message, serialized under its SIMID name, with only the
 * shared Message fields and no arguments.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SIMID:Player:startCreative")
internal data class StartCreativePlayerMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
) : Message
