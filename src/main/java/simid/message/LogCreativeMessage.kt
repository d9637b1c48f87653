/*
 * Serializable creative log message, made of the three fields overridden from Message plus a
 * LogArgs payload.
 */
package simid.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("SIMID:Creative:log")
data class LogCreativeMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.LogArgs
) : Message
