package fault

/** Posted on the courier for a media error, logged to Datadog with the playback context it happened in. */
data class ErrorEvent(val throwable: Throwable)
