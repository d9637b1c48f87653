package app.cards2

import app.content.Content2

/**
 * A block that stands for one piece of content, so that taps, personalization (bookmark, follow,
 * progress, download) and analytics can resolve the content it refers to.
 */
interface Contextual {
    val content: Content2
}
