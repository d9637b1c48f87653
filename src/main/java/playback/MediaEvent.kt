package playback

/** A media playback event posted for analytics (analytics.media.mediaEventHandler). */
interface MediaEvent
