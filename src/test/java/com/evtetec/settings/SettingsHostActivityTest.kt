package com.evtetec.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.AccountActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The settings link opens the settings screen, which shows the rows of the app's settings page
 * (with the app's version from its manifest); the log-in row opens the sign-in SDK's account page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsHostActivityTest {

    @Test
    fun showsTheSettingsPageRows() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://settings"))
            val root = Robolectric.buildActivity(SettingsHostActivity::class.java, intent).setup().get().window.decorView
            // Ten steps of 200 ms move the paused main looper two seconds ahead, so the screen can
            // load and lay out before its texts are read.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            assertTrue(texts(root).containsAll(listOf("Account", "Log in", "General", "Notifications", "Autoplay videos")))
            // The version row, further down the page.
            val list = views(root).filterIsInstance<RecyclerView>().single()
            // Each position is scrolled to and settled before texts are collected, so the
            // flattened list holds every text seen at every scroll position, duplicates included.
            // Rows off screen at first are only reached this way.
            val rows = (0 until list.adapter!!.itemCount).flatMap {
                list.scrollToPosition(it)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                texts(root)
            }
            assertTrue(rows.toString(), rows.contains("Version 1.0 (1)"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theLogInRowOpensTheAccountPage() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val settings = Robolectric.buildActivity(SettingsHostActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://settings"))).setup().get()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            var row: View = views(settings.window.decorView).single { (it as? TextView)?.text?.toString() == "Log in" }
            // The text view may not be the clickable element, so the walk climbs parents until one
            // has a click listener.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The click only records the started intent, so the intent is taken from the shadow
            // and built into a new activity to check the account page's text.
            val started = shadowOf(settings).nextStartedActivity
            assertEquals(AccountActivity::class.java.name, started.component?.className)
            val page = Robolectric.buildActivity(AccountActivity::class.java, started).setup().get()
            assertTrue(texts(page.window.decorView).contains("Signing in isn't available."))
        } finally {
            server.stop()
        }
    }

    /**
     * Depth first, parent before its children, with the starting view included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
