package app.personalization

import app.cards2.ContentBlock

/**
 * Whether a feed component is personalized (bookmark, follow, progress, download and playback
 * state) before it is shown.
 */
fun interface PersonalizationPolicy {
    fun accept(detail: ContentBlock): Boolean
}
