/*
 * Lists the reasons an ad stopped, each with an integer code and a serial name; fromCode maps
 * integers back to entries.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdStoppedCode(val code: Int) {
    @SerialName("autoClose")
    AutoClose(2),
    @SerialName("playerInitiated")
    PlayerInitiated(3);

    companion object {
        // Unknown codes fall back to AutoClose.
        fun fromCode(code: Int): AdStoppedCode {
            // For example, 3 gives PlayerInitiated, while 0 or 9 gives AutoClose.
            return entries.find { it.code == code } ?: AutoClose
        }
    }
}
