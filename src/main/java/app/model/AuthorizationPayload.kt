package app.model

/**
 * The viewer's authorization for a stream: the TV provider that authorized it (null when none), the
 * provider's authentication data, and the token metadata ("token", "tokenType", "resource").
 */
data class AuthorizationPayload(
    val provider: Any? = null,
    val authenticationData: Map<String, Any?>? = null,
    val metadata: Map<String, Any?>? = null,
) {
    /** The provider's token, or null when there is none. */
    fun token(): String? = metadata?.get("token") as? String
}
