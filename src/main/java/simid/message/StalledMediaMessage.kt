/*
 * Media-stalled Message with only the shared id and timestamp fields, so it has no args.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SIMID:Media:stalled")
data class StalledMediaMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
) : Message
