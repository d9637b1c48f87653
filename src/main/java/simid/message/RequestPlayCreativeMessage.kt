package simid.message

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad unit request to play the specified creative
 */
@Serializable
@SerialName("SIMID:Creative:requestPlay")
public data class RequestPlayCreativeMessage(
    public override val creativeId: String,
    public override val messageId: Duration,
    public override val timestamp: Duration,
): Message
