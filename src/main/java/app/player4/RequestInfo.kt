/*
 * Holds the media id, type, parameters and start position of one load request.
 */
package app.player4

data class RequestInfo(
    val id: String,
    val type: String,
    val params: Map<String, Any?>,
    val startPosition: Int
)
