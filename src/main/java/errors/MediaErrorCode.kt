package errors

/**
 * Why media can't be played, as the player reports it with a
 * [com.evtetec.media.common.error.MediaException]. No code carries a [message] of its own, so the
 * player's error screen shows its default message for each.
 */
enum class MediaErrorCode(val message: String? = null) {
    AUTHENTICATION_REQUIRED,
    CONCURRENCY_LIMIT_REACHED,
    GEOLOCATION_NOT_ALLOWED,
    INVALID_MEDIA,
    MEDIA_UNAVAILABLE,
    NOT_ENTITLED,
    PARENTAL_RESTRICTIONS,
    UNEXPECTED_ERROR,
}
