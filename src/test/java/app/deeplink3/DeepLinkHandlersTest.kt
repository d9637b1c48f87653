/*
 * Checks what five deep-link handlers read from parsed newsapp links, and which links each one
 * turns down, by calling handle directly and comparing the NavigationAction it returns (or null).
 * Each handler is built around a navigator whose navigate does nothing, so only the parsing is
 * exercised. Robolectric supplies a working android.net.Uri for these parses.
 */
package app.deeplink3

import android.net.Uri
import navigation.ArticleEntityNavigator
import navigation.ExtendedPlayerNavigator
import navigation.FollowRacesNavigator
import navigation.NavigationAction
import navigation.PhotoGalleryViewerNavigator
import navigation.SelritiaNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app's deep-link handlers read from a link of their host, and the links they turn down. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlersTest {

    /**
     * Shared by the video test. Its navigator ignores every action, so the value that handle
     * returns is the only thing checked.
     */
    private val video = VideoDeepLinkHandler(object : ExtendedPlayerNavigator {
        override fun navigate(action: NavigationAction.Video) = Unit
    })
    private val gallery = PhotoGalleryDeepLinkHandler(object : PhotoGalleryViewerNavigator {
        override fun navigate(action: NavigationAction.PhotoGallery) = Unit
    })

    /**
     * Shorthand so that each link reads as a literal string followed by .uri().
     */
    private fun String.uri() = Uri.parse(this)

    @Test
    fun aVideoLinksPlaylistAndContainerComeFromItsQueryOrPath() {
        // With only a video id in the path and no query, the defaults apply: no playlist, a manual
        // start, playlist as the source component, and no content provider.
        val plain = video.handle("newsapp://video/watch-1".uri())!!
        assertEquals(listOf(null, "manual", "playlist", false), listOf(plain.playlistId, plain.startType, plain.sourceComponent, plain.shouldUseContentProvider))

        // An article segment after the id gives the playlist article:123, which is the segment
        // name and the id joined by a colon. It also gives feature as the source and turns the
        // content provider on, and player_sync=true is read into playerSync.
        val inArticle = video.handle("newsapp://video/watch-1/article/123?container_id=c1&player_sync=true".uri())!!
        assertEquals(listOf("watch-1", "article:123", "feature", true, true), listOf(inArticle.videoId, inArticle.playlistId, inArticle.sourceComponent, inArticle.shouldUseContentProvider, inArticle.playerSync))

        // The playlist_id and start_type query values are read straight through for a path with a
        // selritia segment.
        val queried = video.handle("newsapp://video/watch-1/selritia/live?playlist_id=p9&start_type=auto".uri())!!
        assertEquals(listOf("p9", "auto"), listOf(queried.playlistId, queried.startType))

        // A video host with no id, and a different host (videos), both give null.
        assertNull(video.handle("newsapp://video".uri()))
        assertNull(video.handle("newsapp://videos/watch-1".uri()))
    }

    @Test
    fun aGalleryLinkOpensAtItsPositionOrTheFirst() {
        // The photo host becomes the initial slot id, and the numeric position is used as it is.
        assertEquals(NavigationAction.PhotoGallery("park", "photo", 3, false), gallery.handle("newsapp://photo/park?position=3".uri()))
        // A position that is not an integer falls back to 0 instead of failing.
        assertEquals(0, gallery.handle("newsapp://gallery/park?position=third".uri())!!.initialPosition)
        assertEquals("gallery", gallery.handle("newsapp://gallery/park".uri())!!.initialSlotId)
        // A gallery host with no gallery id in the path gives null.
        assertNull(gallery.handle("newsapp://gallery".uri()))
    }

    @Test
    fun articleBlogAndElectionLinksTakeWhatTheirPathNames() {
        val article = ArticleDeepLinkHandler(object : ArticleEntityNavigator {
            override fun navigate(action: NavigationAction.Article) = Unit
        })
        // inlineVideoMuted defaults to true when it is absent. The ARTICLE host still matches, and
        // an explicit false is honoured.
        assertEquals(NavigationAction.Article("123", true), article.handle("newsapp://article/123".uri()))
        assertEquals(NavigationAction.Article("123", false), article.handle("newsapp://ARTICLE/123?inlineVideoMuted=false".uri()))
        assertNull(article.handle("newsapp://article".uri()))

        val blog = SelritiaDeepLinkHandler(object : SelritiaNavigator {
            override fun navigate(action: NavigationAction.Selritia) = Unit
        })
        // The first path segment is the blog id and the second is the post id.
        assertEquals(NavigationAction.Selritia("election-night", "post-4"), blog.handle("newsapp://selritia/election-night/post-4".uri()))
        // When the second segment is missing, the post id is null.
        assertEquals(NavigationAction.Selritia("election-night", null), blog.handle("newsapp://selritia/election-night".uri()))

        val elections = ElectionsDeepLinkHandler(object : FollowRacesNavigator {
            override fun navigate(action: NavigationAction.ElectionsFollowRaces) = Unit
        })
        // Only the follow-races path maps to the singleton action; other elections paths give
        // null.
        assertEquals(NavigationAction.ElectionsFollowRaces, elections.handle("newsapp://elections/follow-races".uri()))
        assertNull(elections.handle("newsapp://elections/results".uri()))
    }
}
