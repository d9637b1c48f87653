/*
 * Defines the argument payloads that messages carry, as a closed set of serializable variants.
 * Each variant has its own serial name, which kotlinx.serialization writes as the type
 * discriminator when a value is encoded through the MessageArgs type, and reads to pick the
 * subclass on decoding. Because the class is sealed, every variant is known to the serializer
 * without manual registration.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlin.ULong
import kotlin.UShort

@Serializable
@SerialName("com.evtetec.dxc.simid.MessageArgs")
sealed class MessageArgs {
    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.AdStoppedArgs")
    data class AdStoppedArgs(val code: AdStoppedCode) : MessageArgs()

    /**
     * errorCode is an unsigned 16-bit value, so it holds only 0 through 65535.
     */
    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.ErrorArgs")
    data class ErrorArgs(
        val errorCode: UShort,
        val errorMessage: String?
    ) : MessageArgs()

    /**
     * If experienceType is absent from the input, it decodes as null.
     */
    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.InitializeArgs")
    data class InitializeArgs(
        val environmentData: EnvironmentData,
        val creativeData: JsonObject,
        val experienceType: String? = null
    ) : MessageArgs()

    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.LogArgs")
    data class LogArgs(
        val message: String
    ) : MessageArgs()

    /**
     * RejectArgs and ResolveArgs share one shape: an unsigned 64-bit message id plus a
     * variant-specific value.
     */
    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.RejectArgs")
    data class RejectArgs(
        val messageId: ULong,
        val value: RejectValue
    ) : MessageArgs()

    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.ReportTrackingArgs")
    data class ReportTrackingArgs(
        val trackingUris: List<String>
    ) : MessageArgs()

    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.RequestVideoAssetArgs")
    data class RequestVideoAssetArgs(
        val assetUri: String,
        val playbackPolicy: String
    ) : MessageArgs()

    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.ResolveArgs")
    data class ResolveArgs(
        val messageId: ULong,
        val value: ResolveValue
    ) : MessageArgs()

    @Serializable
    @SerialName("com.evtetec.dxc.simid.MessageArgs.TimeUpdateArgs")
    data class TimeUpdateArgs(
        val currentTime: ULong
    ) : MessageArgs()
}
