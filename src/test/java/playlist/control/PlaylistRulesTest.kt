package playlist.control

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.player.state.PlayerViewBinder
import app.player.state.PlaylistNavigator
import app.player.sticky.NextClicked
import app.player.sticky.PlayPrevious
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import kr.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import playback.PlaybackTrigger
import viewstate.PlayerViewState

/**
 * The extended player's playlist (its up-next videos after the featured one) as the player feature
 * steps through it: next goes on to the last up-next video and stops there, previous goes back to
 * the featured video and stops there; each step loads the video it lands on and shows its
 * neighbours.
 */
class PlaylistRulesTest {

    private val navigator = PlaylistNavigator()

    /** What the player is asked to load, in order. */
    private val loaded = mutableListOf<String>()

    private val host = PlayerViewModel(
        PlayerViewBinder(),
        object : BaseComponent() {
            override fun handleEvent(event: StickyTag) {
                if (event is PlayerEvents.ContentInfo) loaded += event.contentId
            }
        },
        setOf(PlaylistController(playlistStateHolder = navigator)),
        PlayerViewState(),
        object : AppConfig {
            override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
        },
    )

    private fun neighbours() = host.state().getPlaylistState().let { it.previousMediaId to it.nextMediaId }

    /** The featured video f plays, with a, b and c up next (as the extended player's presenter sets them). */
    private fun playFeatured() {
        navigator.setPlaylist(listOf("a", "b", "c"), "f", "f", "playlist-1")
        host.load(PlayerEvents.ContentInfo("Featured", "f", "", emptyMap(), PlaybackTrigger.MANUAL, true, null))
        loaded.clear()
    }

    @Test
    fun nextStepsThroughTheUpNextVideosAndStopsAtTheLast() {
        playFeatured()
        repeat(4) { host.send(NextClicked) }

        assertEquals(listOf("a", "b", "c"), loaded)
        assertEquals("b" to null, neighbours())
    }

    @Test
    fun previousStepsBackToTheFeaturedVideoAndStopsThere() {
        playFeatured()
        repeat(2) { host.send(NextClicked) }
        loaded.clear()
        repeat(3) { host.send(PlayPrevious) }

        assertEquals(listOf("a", "f"), loaded)
        assertEquals(null to "a", neighbours())
    }

    @Test
    fun nextFromAnUpNextVideoGoesOnToTheVideoAfterIt() {
        navigator.setPlaylist(listOf("a", "b", "c"), "f", "b", "playlist-1")
        host.load(PlayerEvents.ContentInfo("Up next", "b", "", emptyMap(), PlaybackTrigger.MANUAL, true, null))
        loaded.clear()
        host.send(NextClicked)

        assertEquals(listOf("c"), loaded)
    }
}
