package com.evtetec.cuento.entity.shows

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import bootstrap2.AppModule
import com.evtetec.velmedex.VelmeDexApplication
import helpers.StringHelper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.ContentServer

/**
 * A show link opens the show screen, whose hero loader (ShowHeroLoader) reads the show's layout and
 * its title from the stand-in; the layout's section draws the show's feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowEntityActivityTest {

    @Test
    fun showLinkShowsTheShow() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
            val host = Robolectric.buildActivity(Activity::class.java).create().get()
            val navigationItems = ActivityComponentFactory().provideNavigationItems(
                ActivityComponentFactory().createActivityComponent(
                    DaggerAppComponent.builder(), host, app.serviceSubcomponent as ServiceSubcomponent,
                    ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
                    ActivityItemsProvider { emptyList<Any>() },
                ),
            )
            AppModule().run {
                provideDeeplinkNavigationFactory(app.telemetrySubcomponent,
                    provideDeepLinkFactory(StringHelper(host), app.serviceSubcomponent), navigationItems)
            }.create(Uri.parse("newsapp://show/evening-report")).blockingGet()!!.invoke()
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(ShowEntityActivity::class.java, shadowOf(host).nextStartedActivity)
                .setup().get().window.decorView
            val expected = listOf("Evening Report: Tuesday", "Evening Report: Monday")
            var shown = emptyList<String>()
            repeat(50) {
                if (shown.containsAll(expected)) return@repeat
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                shown = texts(root)
            }
            // The layout, then the show's title (the gallery endpoint), then the section's feed.
            assertTrue(server.requests().toString(), server.requests().containsAll(listOf(
                "GET /layout/show/evening-report -> 200", "GET /gallery/evening-report -> 200", "GET /feed/show/evening-report -> 200")))
            assertTrue(shown.toString(), shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> =
        (if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
