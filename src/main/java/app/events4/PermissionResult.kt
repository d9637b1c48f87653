/*
 * Bundles a permission request's code, its requested permissions and their grant results, and
 * toString labels the result PermissionRequestResult.
 */
package app.events4

import app.mvi.SystemEvent

data class PermissionResult(
    val requestCode: Int,
    val permissions: List<String>,
    val grantResults: List<Int>
) : SystemEvent {
    override fun toString(): String =
        "PermissionRequestResult(requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults)"
}
