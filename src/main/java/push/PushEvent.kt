package push

/** The user opened the app from a push notification; [payload] holds the notification's ids and texts. */
data class PushEvent(val payload: Payload) {

    /** The push's id, its status code, and where it came from and its campaign, as analytics report them. */
    data class Payload(
        val pushId: String?,
        val statusCode: Int?,
        val source: String?,
        val campaign: String?,
    )
}
