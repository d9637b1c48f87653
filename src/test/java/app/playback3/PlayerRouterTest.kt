package app.playback3

import app.cast.session.CastMediaPlayer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.application
import screens.idleUntil
import screens.startStandIn
import stubs.CastDevice
import stubs.ContentServer

/**
 * While a cast session is connected (the cast device's stand-in), the application's player factory
 * (the media player subcomponent's PodcastPlayerFactory, handing videos to PlayerRouter over the
 * cast component's cast state) makes a video's player for the cast receiver: CastMediaInfoFactory
 * fetches the video's item from the media service and builds the cast player for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastDevice.ShadowCastContext::class, CastDevice.ShadowSessionManager::class,
    CastDevice.ShadowSession::class, CastDevice.ShadowCastSession::class])
class PlayerRouterTest {

    companion object {
        private lateinit var standIn: ContentServer

        /** The stand-in runs before the Application starts, which reads its configuration from it. */
        @BeforeClass
        @JvmStatic
        fun start() {
            standIn = startStandIn()
        }
    }

    @Test
    fun aVideoIsPlayedOnTheCastDeviceWhileACastSessionIsConnected() {
        var player: Any? = null
        var error: Throwable? = null
        application().mediaPlayerSubcomponent.events().createPlayer("watch-1", "video", emptyMap())
            .subscribe({ player = it }, { error = it })
        idleUntil { player != null || error != null }
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1") })
        assertNull(error)
        assertTrue(player.toString(), player is CastMediaPlayer)
    }
}
