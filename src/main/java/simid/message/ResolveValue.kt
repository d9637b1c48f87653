package simid.message

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the values returned in reply to a call
 */
@Serializable
@SerialName("com.evtetec.dxc.simid.ResolveValue")
public sealed class ResolveValue {
    /**
     * Media state information provided to the ad unit
     */
    @Serializable
    @SerialName("SIMID:ResolveValue:GetMediaStateResolveValue")
    public data class GetMediaStateResolveValue(
        public val currentTime: Duration,
        public val duration: Duration,
        public val ended: Boolean,
        public val paused: Boolean,
        public val fullscreen: Boolean,
    ): ResolveValue()
}
