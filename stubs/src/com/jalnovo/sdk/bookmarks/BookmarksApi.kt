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
interface BookmarksApi : com.jalnovo.sdk.plugin.PluginApi {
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

/** The plugin that offers the [BookmarksApi]: the viewer's bookmarks, kept in memory on the device. */
class BookmarkPlugin : com.jalnovo.sdk.plugin.Plugin {
    override fun initialize(registry: com.jalnovo.sdk.plugin.PluginRegistry, extra: com.jalnovo.sdk.plugin.PluginExtra?) {
        registry.registerPluginApi(BookmarksApi::class.java, LocalBookmarksApi())
    }
}

/** What the bookmark plugin is started with: the app's [context]. */
class BookmarksPluginExtra(val context: android.content.Context) : com.jalnovo.sdk.plugin.PluginExtra
