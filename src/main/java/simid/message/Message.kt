/*
 * Sealed root of serializable messages sharing creative, message and timestamp fields; fromString
 * picks the subtype from the JSON type discriminator.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
@SerialName("com.evtetec.dxc.simid.Message")
sealed interface Message {
    val creativeId: String
    val messageId: ULong
    val timestamp: ULong

    companion object {
        fun fromString(messageString: String): Message = getJson().decodeFromString(messageString)
    }
}
