package personalization

/**
 * A change of the stored media progress.
 */
typealias PlaybackProgressEvent = app.content.ProgressEvent
