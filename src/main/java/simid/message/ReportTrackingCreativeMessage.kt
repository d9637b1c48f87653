/*
 * Serializable creative tracking report, made of the three fields overridden from Message plus a
 * ReportTrackingArgs payload.
 */
package simid.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * kotlinx.serialization uses this SerialName string to name the class when it encodes it
 * polymorphically.
 */
@Serializable
@SerialName("SIMID:Creative:reportTracking")
data class ReportTrackingCreativeMessage(
    override val creativeId: String,
    override val messageId: ULong,
    override val timestamp: ULong,
    val args: MessageArgs.ReportTrackingArgs,
) : Message
