package screens

import android.os.Looper
import app.player.state.PlaybackState2
import com.evtetec.velmedex.VelmeDexApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ContentServer
import java.io.File
import java.time.Duration

// What the player tests share: the content stand-in, started before the Application (which reads its
// configuration, the feature flags among it, from the stand-in as it starts and builds its player graph
// on it), and the states of the players that the application makes.

/** Starts the content server's stand-in on a loopback port and points the app's setting `content.server` at it. */
fun startStandIn(): ContentServer =
    ContentServer(File("stubs/content")).start(0).also { System.setProperty("content.server", it.baseUrl()) }

/** The started application. */
fun application(): VelmeDexApplication = RuntimeEnvironment.getApplication() as VelmeDexApplication

/** From now on, each media id and state of the application's playing players, as they come. */
fun playerStates(): List<Pair<String, PlaybackState2>> =
    mutableListOf<Pair<String, PlaybackState2>>().also { states -> application().playerInstanceHolder.observePlayers().subscribe { states += it } }

/** Runs the main looper until [done] holds (the players' work runs on other threads too), at most 15 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
