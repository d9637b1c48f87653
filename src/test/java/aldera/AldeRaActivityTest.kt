package aldera

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtetec.activity.home.HomeActivity
import com.evtetec.velmedex.VelmeDexApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.settleUntilShown

/**
 * With the home alerts on (the developer setting) and notifications off, home opens the push alert
 * (its alert status's link), and the alert screen shows the push alert that the stand-in serves;
 * dismissing it closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AldeRaActivityTest {

    @Test
    fun homeOpensThePushAlertAndNotNowClosesIt() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        app.serviceSubcomponent.developmentFeatures().setAldeRaDialog(true).blockingAwait()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Home offers the alert once its tabs are loaded: settle until it starts the alert (at most 50 rounds).
            var intent: Intent? = null
            repeat(50) {
                if (intent != null) return@repeat
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                intent = generateSequence { shadowOf(home).nextStartedActivity }
                    .firstOrNull { it.component?.className == AldeRaActivity::class.java.name }
            }
            assertEquals("push", intent?.getStringExtra("extra_home_alert_type"))

            val alert = Robolectric.buildActivity(AldeRaActivity::class.java, intent).setup().get()
            val shown = settleUntilShown(alert.window.decorView, listOf("Get breaking news alerts"))
            assertTrue(shown.toString(), shown.contains("Get breaking news alerts"))

            // "Not now" dismisses the alert, and its screen closes.
            clickableWith(alert.window.decorView, "Not now")!!.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(alert.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** The clickable Compose node under [view] that shows [text]. */
    private fun clickableWith(view: View, text: String): SemanticsNode? {
        fun SemanticsNode.shows(): Boolean =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows() }
        fun SemanticsNode.find(): SemanticsNode? =
            children.firstNotNullOfOrNull { it.find() } ?: takeIf { SemanticsActions.OnClick in config && shows() }
        return when (view) {
            is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.find()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableWith(view.getChildAt(it), text) }
            else -> null
        }
    }
}
