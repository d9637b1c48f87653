package app.content

/**
 * Live-update subscription carried by a content block: which server push channel refreshes it.
 * The component updates router picks its handler by the subclass.
 */
sealed class Updates2 {

    /**
     * A fastcast subscription on one topic.
     */
    data class Fastcast(val topic: String) : Updates2() {
        val id: String get() = topic
    }

    /**
     * A fastcast update stream: a channel and topic, with the path of the field it refreshes.
     */
    data class FastcastUpdate(
        val channel: String,
        val topic: String,
        val path: String,
    ) : Updates2()
}
