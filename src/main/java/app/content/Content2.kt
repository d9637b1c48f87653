package app.content

/**
 * What a block points at: a reference to a piece of content (its class and id), the content once
 * loaded, or nothing.
 */
sealed class Content2 {

    /**
     * Points at the content of class [type] with [id]. Two references to the same type and id are
     * equal, so a reference can key personalization state.
     */
    data class ContentReference2(
        val type: Class<*>,
        val id: String,
    ) : Content2()

    /**
     * Content that has been fetched.
     */
    data class Loaded<out T>(val value: T) : Content2()

    /**
     * Content that stands for an interest tag (a topic, location, election ...) that can be
     * followed.
     */
    data class Tagged(val interestTag: InterestTag) : Content2()

    /**
     * Points at the content of class [type] with [contentId], before it is loaded (deep links,
     * search results, follow and share requests).
     */
    data class ContentReference(
        val type: Class<*>,
        val contentId: String,
    ) : Content2() {
        val id: String get() = contentId
    }

    /**
     * Points at an item of class [type] with [id] inside a component (a photo, a date, a byline).
     */
    data class Item(
        val type: Class<*>,
        val id: String,
    ) : Content2()

    /**
     * Points at the content of class [contentClass] with [id]; its class names the page in
     * analytics.
     */
    data class Reference(
        val contentClass: Class<*>,
        val id: String,
    ) : Content2()

    /**
     * Loaded content that a reference resolved to.
     */
    data class Wrapper(val item: Any) : Content2()

    /**
     * Loaded content of class [kClass], copied into a component when it updates.
     */
    data class Instance<T : Any>(val kClass: Class<T>, val item: T) : Content2()

    /**
     * The whole content behind a card, shown by the card itself.
     */
    data class Card(val item: Any?) : Content2()

    /**
     * The complete content (all its pages), not only the part a card shows.
     */
    data class Full(val item: Any) : Content2()

    /**
     * A section of a page layout, shown as its own feed.
     */
    data class Layout(val section: app.layout.Section) : Content2(), Identifiable {
        override val id: String get() = section.id
    }

    /**
     * No content behind the block.
     */
    object Empty : Content2() {
        override fun toString(): String = "Content2.Empty"
    }
}
