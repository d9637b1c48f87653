package km

import android.net.Uri
import io.reactivex.Maybe

/**
 * Turns a link the app was opened with (its own scheme, a web address ...) into the app's deep
 * link, or completes empty when it does not take that link.
 */
interface DeepLinkHandler {
    fun resolve(link: Uri): Maybe<Uri>
}
