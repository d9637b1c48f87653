package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Live-update subscription carried by a content block: which server push channel refreshes it.
 * The component updates router picks its handler by the subclass.
 */
sealed class Updates2 : Parcelable {

    /**
     * A fastcast subscription on one topic.
     */
    @Parcelize
    data class Fastcast(val topic: String) : Updates2() {
        val id: String get() = topic
    }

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
