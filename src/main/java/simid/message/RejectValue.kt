/*
 * Serializable error value pairing an unsigned 16-bit code, 0 to 65535, with a message text.
 */
package simid.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.evtetec.dxc.simid.RejectValue")
data class RejectValue(
    val errorCode: UShort,
    val message: String
)
