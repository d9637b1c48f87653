/*
 * Declares one close-button support value, serialized under the name PlayerHandles.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CloseButtonSupport {
    @SerialName("PlayerHandles")
    PlayerHandles
}
