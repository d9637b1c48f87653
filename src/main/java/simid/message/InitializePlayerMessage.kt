/*
 * A serializable Message for the player's init step, carrying initialization arguments alongside
 * the shared creative, id and timestamp fields.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string is the polymorphic type tag that selects this class.
 */
@Serializable
@SerialName("SIMID:Player:init")
data class InitializePlayerMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.InitializeArgs
) : Message
