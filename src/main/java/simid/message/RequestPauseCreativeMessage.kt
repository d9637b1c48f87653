package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad unit request to pause the specified creative
 */
@Serializable
@SerialName("SIMID:Creative:requestPause")
public data class RequestPauseCreativeMessage(
    public override val creativeId: String,
    public override val messageId: ULong,
    public override val timestamp: ULong,
): Message
