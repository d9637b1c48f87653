/*
 * Supplies DMP authorization data on each invocation by passing the stored payload through the
 * injected transform, so the result is computed again every call.
 */
package app.dmp.programchange

import app.model.AuthorizationPayload
import com.evtetec.dmp.AuthorizationData

class AuthorizationDataProvider(
    private val authorizationPayload: AuthorizationPayload,
    private val transform: AuthorizationTransform,
) : player.AuthorizationDataProvider {
    fun interface AuthorizationTransform {
        fun transform(payload: AuthorizationPayload): AuthorizationData
    }

    override fun invoke(): AuthorizationData = transform.transform(authorizationPayload)
}
