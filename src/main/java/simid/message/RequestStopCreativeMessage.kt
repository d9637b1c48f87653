package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad unit request to stop the specified creative
 */
@Serializable
@SerialName("SIMID:Creative:requestStop")
public data class RequestStopCreativeMessage(
    public override val creativeId: String,
    public override val messageId: ULong,
    public override val timestamp: ULong,
): Message
