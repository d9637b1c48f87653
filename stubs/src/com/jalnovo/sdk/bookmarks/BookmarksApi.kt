// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.bookmarks

import com.jalnovo.sdk.media.ContentIdentifier
import java.util.concurrent.ConcurrentHashMap

/** Where the viewer stopped in a piece of content (milliseconds), and when (epoch milliseconds). */
data class Bookmark(
    val contentIdentifier: ContentIdentifier,
    val playheadPosition: Long,
    val timestamp: Long,
)

/** The viewer's bookmarks kept on the device. */
interface BookmarksApi {
    /** The bookmarks kept for [ids] (those that have one). */
    suspend fun getLocalBookmarks(ids: List<ContentIdentifier>): Result<List<Bookmark>>

    /** Keeps [bookmarks], each replacing an older one for its content. */
    suspend fun importBookmarks(bookmarks: List<Bookmark>): Result<Unit>
}

/** Bookmarks kept in memory for the process's life. */
class LocalBookmarksApi : BookmarksApi {
    private val bookmarks = ConcurrentHashMap<ContentIdentifier, Bookmark>()

    override suspend fun getLocalBookmarks(ids: List<ContentIdentifier>): Result<List<Bookmark>> =
        Result.success(ids.mapNotNull { bookmarks[it] })

    override suspend fun importBookmarks(bookmarks: List<Bookmark>): Result<Unit> {
        bookmarks.forEach { new -> this.bookmarks.merge(new.contentIdentifier, new) { old, b -> if (b.timestamp >= old.timestamp) b else old } }
        return Result.success(Unit)
    }
}
