/*
 * Serializable enum with a single constant, NotSupported.
 */
package simid.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.evtetec.dxc.simid.NavigationSupport")
enum class NavigationSupport {
    /**
     * Encoded by default as its name.
     */
    NotSupported
}
