/*
 * Carries an authorization token with its source and resource, and converts it into the media
 * SDK's TVE auth and input objects when the source maps to a TVE token type.
 */
package com.evtetec.dmp

import com.jalnovo.sdk.media.TveAuth
import com.jalnovo.sdk.media.TveInput
import com.jalnovo.sdk.media.TveTokenType

data class AuthorizationData(val resource: String?, val source: AuthorizationDataTokenType, val value: String?) {
    companion object {
        /**
         * Preset for direct playback, with no resource and no token value.
         */
        val DIRECT = AuthorizationData(null, AuthorizationDataTokenType.Direct, null)
    }

    val isTve = source != AuthorizationDataTokenType.Direct

    private fun AuthorizationDataTokenType.toTveTokenType() = when (this) {
        AuthorizationDataTokenType.Adobe -> TveTokenType.ADOBE
        AuthorizationDataTokenType.Comcast -> TveTokenType.ONEID
        AuthorizationDataTokenType.Cox -> TveTokenType.COX
        AuthorizationDataTokenType.Gatekeeper -> TveTokenType.GATEKEEPER
        AuthorizationDataTokenType.OneId -> TveTokenType.ONEID
        // These sources have no TVE token type, so toTveAuth returns null for them.
        AuthorizationDataTokenType.Direct, AuthorizationDataTokenType.None -> null
    }

    fun toTveAuth() = source.toTveTokenType()?.let { tokenType -> TveAuth(tokenType, value ?: "", resource) }

    /**
     * Direct and None both give null here; every other source wraps toTveAuth.
     */
    fun toTveInput() = if (isTve && source != AuthorizationDataTokenType.None) {
        TveInput(
            toTveAuth()
        )
    } else {
        null
    }
}
