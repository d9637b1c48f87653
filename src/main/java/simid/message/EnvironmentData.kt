/*
 * Carries fullscreen, duration, skip, version, user-agent, navigation and close-button settings as
 * one serializable value.
 */
package simid.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the descriptor name regardless of the package.
 */
@Serializable
@SerialName("com.evtetec.dxc.simid.EnvironmentData")
data class EnvironmentData(
    val fullscreen: Boolean,
    val fullscreenAllowed: Boolean,
    val variableDurationAllowed: Boolean,
    val skippableState: SkippableState,
    val version: String,
    val userAgent: String?,
    val navigationSupport: NavigationSupport,
    val closeButtonSupport: CloseButtonSupport,
)
