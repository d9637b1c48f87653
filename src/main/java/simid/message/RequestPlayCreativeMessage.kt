package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad unit request to play the specified creative
 */
@Serializable
@SerialName("SIMID:Creative:requestPlay")
public data class RequestPlayCreativeMessage(
    public override val creativeId: String,
    public override val messageId: ULong,
    public override val timestamp: ULong,
): Message
