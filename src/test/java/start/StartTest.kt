package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.mvi.MviActivity
import events.EventHandlerRegistration
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration
import stubs.ContentServer
import java.io.FileOutputStream
import java.net.URL
import screens.settleUntilShown

/**
 * The start: runs the content server's stand-in, launches the app from the launcher (or from the
 * deep link given as -Dstart.uri), settles each screen, follows the activities it starts, prints what
 * the screen shows (view texts and Compose semantics texts) once it stops changing and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        private lateinit var server: ContentServer

        /**
         * The stand-in runs before the Application starts (which reads the feature configuration
         * from it at once), as the network is there before the app starts.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = screens.startStandIn()
            // The telemetry receivers' keys (the analytics SDK's endpoints are at the stand-in too)
            // and a Sentry DSN at the stand-in.
            System.setProperty("mparticle.key", "local-key")
            System.setProperty("mparticle.secret", "local-secret")
            System.setProperty("sentry.dsn", server.baseUrl().replace("://", "://public@") + "/1")
        }
    }

    @Test
    fun start() {
        try {
            // The configuration's endpoint map, the home tabs and the home layout and feed are
            // served from stubs/content, with links back to the stand-in.
            val config = URL(server.baseUrl() + "/config/prod").readText()
            assertTrue(config.contains("\"fetchCardFeedV3\": { \"href\": \"${server.baseUrl()}/layout/home\" }"))
            val tabs = URL(server.baseUrl() + "/home/tabs").readText()
            assertTrue(tabs.contains("${server.baseUrl()}/layout/home"))
            assertTrue(URL(server.baseUrl() + "/feed/home").readText().contains("riverside park"))

            val context = RuntimeEnvironment.getApplication()
            println("APPLICATION=" + context.javaClass.name)
            (context as? VelmeDexApplication)?.telemetrySubcomponent?.store?.let { telemetry ->
                // The receivers at the telemetry root, and each event that reaches one through a registration.
                println("RECEIVERS=" + telemetry.setOf.map { it.javaClass.name })
                telemetry.telxSettings.addAll(listOf(EventHandlerRegistration(Any::class.java, Any::class.java) { event, _, receiver ->
                    if (telemetry.set.any { it.eventClass.isInstance(event) && it.receiverClass.isInstance(receiver) }) {
                        println("TELEMETRY ${event.javaClass.name} -> ${receiver.javaClass.name}")
                    }
                }))
            }
            // Each state of the player that plays now (a video or an episode), as it is reached.
            (context as? VelmeDexApplication)?.playerInstanceHolder?.observePlayers()?.distinctUntilChanged()
                ?.subscribe { (id, state) -> println("PLAYER $id $state") }
            // The start is a returning user's: onboarding was finished before, so the splash
            // goes on to home.
            context.getSharedPreferences("${context.packageName}_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingInterestsSelectionComplete", true)
                .commit()
            val uri = System.getProperty("start.uri").orEmpty()
            val intent = if (uri.isBlank()) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
            }
            val launcher = context.packageManager.resolveActivity(intent, 0)
            assertNotNull("the manifest names no activity for $intent", launcher)
            val launcherName = launcher!!.activityInfo.name
            assertEquals("com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity", launcherName)
            println("LAUNCHER=$launcherName")

            // The launcher is built: the splash, an MVI screen whose view and cycle come from its injector.
            val launcherClass = loadActivity(launcherName)
            assertNotNull("the launcher $launcherName is not in the build", launcherClass)
            assertTrue(MviActivity::class.java.isAssignableFrom(launcherClass!!))
            if (context.javaClass == android.app.Application::class.java) {
                // Without the app's Application there is no injector for the launcher to take its
                // screen from, so it is not launched.
                println("NOT STARTED: the Application (com.evtetec.velmedex.VelmeDexApplication) is not in the build (build/excluded.txt)")
                return
            }
            // Frames run only as the clock moves on, so an endless animation (a progress
            // indicator) can't keep the looper busy for ever.
            ShadowChoreographer.setPaused(true)
            var activity: android.app.Activity =
                Robolectric.buildActivity(launcherClass, intent.setClassName(context, launcherName)).setup().get()
            // Settle each screen until it starts another (splash -> home -> ...), which is followed, or
            // until it stops changing: its texts and the stand-in's answers the same, and no worker of
            // the app busy (loading or reading an answer), for five rounds.
            for (screen in 0 until 10) {
                var next: Intent? = null
                var last = emptyList<String>() to -1
                var still = 0
                settleUntilShown(activity.window.decorView) { texts ->
                    next = shadowOf(activity).nextStartedActivity
                    val now = texts to server.requests().size
                    still = if (now == last && !working()) still + 1 else 0
                    last = now
                    next != null || still >= 5
                }
                val started = next ?: break
                val nextClass = started.component?.className?.let(::loadActivity)
                if (nextClass == null) {
                    println("STARTED ${started.component?.className ?: started} (not in the build)")
                    continue
                }
                activity = Robolectric.buildActivity(nextClass, started).setup().get()
            }
            println("SCREEN=" + activity.javaClass.name)
            // From the launcher, the splash ends its boot sequence and opens home, whose home tab
            // loads its layout from the stand-in.
            if (uri.isBlank()) {
                assertEquals("com.evtetec.activity.home.HomeActivity", activity.javaClass.name)
                assertTrue("home did not load its layout", server.requests().any { it.startsWith("GET /layout/home") })
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // The first drawing lays out what the last answers brought (a list composes its items
            // as it is measured); the second shows it.
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            root.draw(Canvas(bitmap))
            dump(root, 0)
            FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("PNG=target/start.png")
            // Home's tab shows the cards of the stand-in's home feed.
            if (uri.isBlank()) assertTrue("home shows no card of the stand-in's feed", shown.any { it.contains("riverside park") })
        } finally {
            server.requests().forEach { println("SERVED $it") }
            server.stop()
        }
    }

    /** The Compose texts that the screen shows. */
    private val shown = mutableListOf<String>()

    /** Whether a worker thread of the app (RxJava's, the coroutines', OkHttp's) is running. */
    private fun working() = Thread.getAllStackTraces().keys.any { thread ->
        thread.state == Thread.State.RUNNABLE && listOf("Rx", "DefaultDispatcher", "OkHttp").any(thread.name::startsWith)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadActivity(name: String): Class<out android.app.Activity>? =
        try {
            Class.forName(name) as Class<out android.app.Activity>
        } catch (e: ClassNotFoundException) {
            null
        }

    private fun dump(view: View, depth: Int) {
        val text = (view as? TextView)?.text ?: view.contentDescription
        println("  ".repeat(depth) + view.javaClass.simpleName + (if (text.isNullOrEmpty()) "" else " \"$text\""))
        if (view is ViewRootForTest) dump(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    private fun dump(node: SemanticsNode, depth: Int) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        listOfNotNull(texts, description).filter { it.isNotEmpty() }.forEach {
            shown += it
            println("  ".repeat(depth) + "compose \"$it\"")
        }
        node.children.forEach { dump(it, depth + 1) }
    }
}
