package app.cast.request

import org.json.JSONObject

/** The TV provider's token that the receiver plays the stream with: the token, its type and the resource it is for. */
data class AuthToken(val token: String?, val tokenType: String?, val resource: String?)

/** How the receiver authorizes the stream: the viewer's access token, the provider's id and name, and its token. */
data class AuthInfo(val accessToken: String, val providerId: String?, val provider: String?, val token: AuthToken)

/** Where the receiver looks the media up: the data source's type, its id and its parameters. */
data class SessionInfo(val type: String, val sourceId: String, val parameters: Map<String, String>)

/**
 * The custom data of a cast load request: the receiver authorizes the stream with [authInfo], looks
 * the media up through [sessionInfo] and starts its playback session with [parameters] (content type,
 * ad unit, whether ads play).
 */
data class RequestParameters(val authInfo: AuthInfo, val sessionInfo: SessionInfo, val parameters: Map<String, String>) {

    /** The request as the media info's custom data, under the keys a copied media info keeps (app.cast.session.mediaInfoClone). */
    fun toJson(): JSONObject = JSONObject()
        .put(
            "authorizationPayload", JSONObject()
                .put("accessToken", authInfo.accessToken)
                .putOpt("providerId", authInfo.providerId)
                .putOpt("provider", authInfo.provider)
                .put(
                    "token", JSONObject()
                        .putOpt("token", authInfo.token.token)
                        .putOpt("tokenType", authInfo.token.tokenType)
                        .putOpt("resource", authInfo.token.resource)
                )
        )
        .put(
            "contentApi", JSONObject()
                .put("type", sessionInfo.type)
                .put("sourceId", sessionInfo.sourceId)
                .put("parameters", JSONObject(sessionInfo.parameters))
        )
        .put("advertisingInfo", JSONObject(parameters))
}
