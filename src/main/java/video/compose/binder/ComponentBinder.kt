package video.compose.binder

/**
 * An inline video binder whose player belongs to another part of the screen (the sticky player):
 * its card does not own the playback, so the card binding neither saves nor resumes it.
 */
interface ComponentBinder
