/*
 * Builds a video playback action from a link whose host is video: the first path segment is the
 * video id, and query parameters supply the start type, container details and flags. resolveType
 * picks the container type from the container id, byline and player sync, and that type's location
 * becomes the source component. resolvePlaylistId looks for a playlist id in the query, then in
 * the path, and its presence sets the content provider flag.
 */
package app.deeplink3

import android.net.Uri
import navigation.ExtendedPlayerNavigator
import navigation.NavigationAction
import video.VideoContainerType
import java.util.Locale
import deeplink.DeepLinkHandler
import extensions.findOrNull

class VideoDeepLinkHandler(extendedPlayerNavigator: ExtendedPlayerNavigator) : DeepLinkHandler(extendedPlayerNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Video? {
        if (!deepLink.host.equals("video", ignoreCase = true) || deepLink.pathSegments.isNullOrEmpty()) {
            return null
        }

        // Without start_type the default is manual in lowercase; a given value is kept as is.
        val startType = deepLink.getQueryParameter("start_type") ?: "MANUAL".lowercase(Locale.ENGLISH)
        val containerId = deepLink.getQueryParameter("container_id")
        val videoTitle = deepLink.getQueryParameter("video_title")
        val containerByline = deepLink.getQueryParameter("container_byline")
        // String?.toBoolean() is true only for true in any case, so an absent or any other value
        // gives false.
        val playerSync = deepLink.getQueryParameter("player_sync").toBoolean()
        val articleEnterFullscreen = deepLink.getQueryParameter("article_enter_fullscreen").toBoolean()
        val failFastOnError = deepLink.getQueryParameter("fail_fast_on_error").toBoolean()

        val videoContainerType = resolveType(containerId, containerByline, playerSync)
        val playlistId = resolvePlaylistId(deepLink)
        val videoId = deepLink.pathSegments[0]
        val sourceComponent = videoContainerType.location
        val shouldUseContentProvider = playlistId != null

        return NavigationAction.Video(
            videoId = videoId,
            playlistId = playlistId,
            startType = startType,
            containerId = containerId,
            containerByline = containerByline,
            playerSync = playerSync,
            articleEnterFullscreen = articleEnterFullscreen,
            sourceComponent = sourceComponent,
            shouldUseContentProvider = shouldUseContentProvider,
            videoTitle = videoTitle,
            failFastOnError = failFastOnError
        )
    }

    /**
     * PLAYLIST only when there is no container id, no byline and player sync is off; any one
     * present gives FEATURE, for example player_sync=true alone.
     */
    private fun resolveType(containerId: String?, containerByline: String?, playerSync: Boolean) = when {
        containerId == null && containerByline == null && !playerSync -> VideoContainerType.PLAYLIST
        else -> VideoContainerType.FEATURE
    }

    private fun resolvePlaylistId(uri: Uri): String? {
        return uri.getQueryParameter("playlist_id")
            ?: findSegmentAfter(uri.pathSegments, "article")
            ?: findSegmentAfter(uri.pathSegments, "selritia")
            ?: findSegmentAfter(uri.pathSegments, "playlist")
            ?: uri.pathSegments.findOrNull { isPlaylist(it) }
    }

    // "segment:next" when the given segment is followed by another path segment
    private fun findSegmentAfter(segments: List<String>, segment: String): String? =
        segments.indexOf(segment).takeIf { it >= 0 }?.let { segments.getOrNull(it + 1) }?.let { "$segment:$it" }

    /**
     * An exact, case-sensitive match, so Playlist does not count.
     */
    private fun isPlaylist(value: String) =
        value == "playlist"
}
