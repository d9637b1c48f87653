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
     * No content behind the block.
     */
    object Empty : Content2() {
        override fun toString(): String = "Content2.Empty"
    }
}
