package km

import android.net.Uri
import io.reactivex.Maybe

/**
 * Asks [handlers] in order for the app's deep link of a launch link; the first one that takes it
 * gives the link.
 */
class DeepLinkUriFactory(private val handlers: List<DeepLinkHandler>) {

    /**
     * The deep link for [link]; [Uri.EMPTY] when no handler takes it.
     */
    fun toMaybe(link: Uri): Maybe<Uri> =
        Maybe.concat(handlers.map { it.resolve(link) })
            .firstElement()
            .defaultIfEmpty(Uri.EMPTY)
}
