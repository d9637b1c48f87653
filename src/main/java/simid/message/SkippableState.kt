package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines whether the consumer can skip the ad.
 */
@Serializable
@SerialName("com.evtetec.dxc.simid.SkippableState")
enum class SkippableState {
    /**
     * Consumer cannot skip the ad
     */
    NotSkippable
}
