package errors

/** Why media can't be played, as the player reports it with a [com.evtetec.media.common.error.MediaException]. */
enum class MediaErrorCode {
    AUTHENTICATION_REQUIRED,
    CONCURRENCY_LIMIT_REACHED,
    GEOLOCATION_NOT_ALLOWED,
    INVALID_MEDIA,
    MEDIA_UNAVAILABLE,
    NOT_ENTITLED,
    PARENTAL_RESTRICTIONS,
    UNEXPECTED_ERROR,
}
