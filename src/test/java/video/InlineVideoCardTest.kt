package video

import app.player.state.PlaybackState2
import com.evtetec.activity.home.HomeActivity
import com.evtetec.velmedex.VelmeDexApplication
import home.HomeIntents
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import screens.settleUntilShown
import stubs.ContentServer

/**
 * The Watch tab's video card, a stacked card that plays inline by itself, plays its video in
 * place: with auto-play on (the setting's default) and the tab's video focus, the card's player,
 * made by the activity's player builder, loads the video that the stand-in serves and plays it,
 * with no screen started (the extended player opens on a tap only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InlineVideoCardTest {

    companion object {
        private lateinit var standIn: ContentServer

        /** The application reads its configuration (the media endpoints, the DMP engine) from the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = screens.startStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }

    @Test
    fun theWatchTabsVideoCardPlaysInPlace() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val states = mutableListOf<Pair<String, PlaybackState2>>()
        app.playerInstanceHolder.observePlayers().subscribe { states += it }
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeIntents.createHomeIntent(app, "Watch")).setup().get()

        settleUntilShown(home.window.decorView) { ("watch-1" to PlaybackState2.PLAYING) in states }
        assertTrue(states.toString(), ("watch-1" to PlaybackState2.PLAYING) in states)
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1") })
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
