package externalnav

import android.net.Uri

/**
 * Opens a link that leaves the feed. Returns false when nothing can open it.
 */
interface ExternalNavigator {
    fun navigate(uri: Uri): Boolean
}
