package action

import android.net.Uri

/**
 * The uris of the overflow menu's entries (share, details, library, download, read state): each
 * names what the entry does when it is chosen.
 */
object DetailUris {
    private fun of(name: String): Uri = Uri.parse("overflow://$name")

    fun share(): Uri = of("share")
    fun addToLibrary(): Uri = of("library/add")
    fun removeFromLibrary(): Uri = of("library/remove")
    fun download(): Uri = of("download")
    fun downloading(): Uri = of("download/progress")
    fun removeDownload(): Uri = of("download/remove")
    fun markAsRead(): Uri = of("read/add")
    fun markAsUnread(): Uri = of("read/remove")
}
