package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIMID "Creative:requestVideoAsset" message.
 * @param `args` [MessageArgs.RequestVideoAssetArgs] -an instance of the args class for this message.
 */
@Serializable
@SerialName("SIMID:Creative:requestVideoAsset")
data class RequestVideoAssetCreativeMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.RequestVideoAssetArgs
) : Message
