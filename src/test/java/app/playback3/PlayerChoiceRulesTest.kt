package app.playback3

import android.os.Looper
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.DmpPlayer
import walkmanplayer.WalkmanPlayer
import java.time.Duration

/**
 * The player factory's choice: a podcast, whatever the case of its type, plays on the podcast engine;
 * any other type goes to the router, which (with no cast session connected) makes the DMP player.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerChoiceRulesTest {

    companion object {
        /** The stand-in runs before the Application starts, which reads the configuration and flags from it. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            screens.startStandIn()
        }
    }

    private fun made(id: String, type: String): Any? {
        val factory = (RuntimeEnvironment.getApplication() as VelmeDexApplication).mediaPlayerSubcomponent.events()
        var player: Any? = null
        var error: Throwable? = null
        factory.createPlayer(id, type, emptyMap()).subscribe({ player = it }, { error = it })
        val end = System.currentTimeMillis() + 15_000
        while (player == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        error?.let { throw it }
        return player
    }

    @Test
    fun podcastsPlayOnThePodcastEngineAndOtherMediaOnTheDmpPlayer() {
        assertTrue(made("morning-brief-1", "Podcast") is WalkmanPlayer)
        assertTrue(made("watch-1", "video") is DmpPlayer)
    }
}
