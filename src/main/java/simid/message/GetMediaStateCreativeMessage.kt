/*
 * Serializable creative request for the media state, carrying only the three fields it overrides
 * from Message.
 */
package simid.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("SIMID:Creative:getMediaState")
data class GetMediaStateCreativeMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong
) : Message
