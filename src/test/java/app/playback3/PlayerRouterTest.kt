package app.playback3

import android.os.Looper
import app.cast.session.CastMediaPlayer
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.CastDevice
import stubs.ContentServer
import java.io.File
import java.time.Duration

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
        fun startStandIn() {
            standIn = ContentServer(File("stubs/content")).start(0)
            System.setProperty("content.server", standIn.baseUrl())
        }
    }

    @Test
    fun aVideoIsPlayedOnTheCastDeviceWhileACastSessionIsConnected() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        var player: Any? = null
        var error: Throwable? = null
        app.mediaPlayerSubcomponent.events().createPlayer("watch-1", "video", emptyMap())
            .subscribe({ player = it }, { error = it })
        val end = System.currentTimeMillis() + 15_000
        while (player == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1") })
        assertNull(error)
        assertTrue(player.toString(), player is CastMediaPlayer)
    }
}
