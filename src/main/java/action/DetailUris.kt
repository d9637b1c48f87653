package action

import android.net.Uri
import app.cards2.ComponentActionUris

/**
 * The uris of the overflow menu's entries (share, details, library, download, read state): the
 * card actions that the feed carries out when one is chosen (a bookmark is added as the card's
 * own bookmark button adds it).
 */
object DetailUris {
    private fun of(name: String): Uri = ComponentActionUris.homeUri().buildUpon().authority(name).build()

    fun share(): Uri = ComponentActionUris.SHARE
    fun addToLibrary(): Uri = ComponentActionUris.ADD
    fun removeFromLibrary(): Uri = ComponentActionUris.REMOVE
    fun download(): Uri = ComponentActionUris.DOWNLOAD
    fun downloading(): Uri = ComponentActionUris.CANCEL_DOWNLOAD
    fun removeDownload(): Uri = ComponentActionUris.DELETE_DOWNLOAD
    fun markAsRead(): Uri = of("markAsRead")
    fun markAsUnread(): Uri = of("markAsUnread")
}
