package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Live-update subscription carried by a content block: which server push channel refreshes it.
 * The component updates router picks its handler by the subclass.
 */
sealed class Updates2 : Parcelable {

    /**
     * A fastcast subscription: its messages on [topic] hint at the components that changed, which
     * are then fetched again.
     */
    sealed class SubscriptionInfo : Updates2() {
        abstract val topic: String
    }

    /**
     * A fastcast subscription on one topic.
     */
    @Parcelize
    data class Fastcast(override val topic: String) : SubscriptionInfo() {
        val id: String get() = topic
    }

    /**
     * The live updates of the blog [id]: its new and changed entries.
     */
    @Parcelize
    data class Blog(val id: String) : Updates2()

    /**
     * A fastcast update stream: a channel and topic, with the path of the field it refreshes.
     */
    @Parcelize
    data class FastcastUpdate(
        val channel: String,
        val topic: String,
        val path: String,
    ) : Updates2()
}
