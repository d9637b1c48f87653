package app.feed

/**
 * Sent on the courier when the user first scrolls a feed past one of its progress milestones
 * ([progress]); the analytics report it as page view progress.
 */
data class ScrollProgressEvent(val progress: Int)
