/*
 * Writes AdStoppedCode as a bare integer instead of its serial name, and reads integers back
 * through fromCode.
 */
package simid.message

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class AdStoppedCodeSerializer : KSerializer<AdStoppedCode> {
    /**
     * The INT primitive kind matches the encodeInt and decodeInt calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AdStoppedCode serializer", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): AdStoppedCode {
        // Unmatched values are not preserved: reading 7 gives AutoClose, which is written back as
        // 2.
        return AdStoppedCode.fromCode(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: AdStoppedCode) {
        encoder.encodeInt(value.code)
    }
}
