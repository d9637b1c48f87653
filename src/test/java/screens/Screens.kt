package screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowChoreographer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import app.di.DaggerAdSubcomponent
import app.di.DaggerComponentFactoryHolder
import actions.ComponentActionSink
import androidx.appcompat.app.AppCompatActivity
import cards.lists.DefaultLazyContainerScrollStateProvider
import com.evtetec.velmedex.home.feed.injection.compose.DaggerPrinoTiaSubcomponent
import components.ComponentCatalog
import bootstrap2.AppModule
import com.evtetec.velmedex.VelmeDexApplication
import helpers.StringHelper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.rules.ExternalResource

// What the screen tests share: following a link as the app's own deep-link handlers do, and
// reading the texts that a screen shows once the stand-in's answers have reached it.

/** Resolves [uri] through the app's deep-link handlers and returns the intent of the screen they start. */
fun openLink(uri: String): Intent {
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
    }.create(Uri.parse(uri)).blockingGet()!!.invoke()
    return shadowOf(host).nextStartedActivity
}

/**
 * The card catalog of a section feed of [activity] (DaggerPrinoTiaSubcomponent's, built over the
 * application's components as its layouts build it), its cards' actions sent to [sink].
 */
fun homeCatalog(activity: AppCompatActivity, sink: ComponentActionSink): ComponentCatalog {
    val app = activity.application as VelmeDexApplication
    val service = app.serviceSubcomponent as ServiceSubcomponent
    val navigators = ActivityComponentFactory().createActivityComponent(
        DaggerAppComponent.builder(), activity, service,
        ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
        ActivityItemsProvider { emptyList<Any>() },
    )
    val factory = DaggerPrinoTiaSubcomponent.builder().activity(activity).serviceSubcomponent(service)
        .telemetrySubcomponent(app.telemetrySubcomponent).castSubcomponent(app.castComponent).navigatorSubcomponent(navigators)
        .componentFactoryHolder(DaggerComponentFactoryHolder.create())
        .deepLinkFactory(ActivityComponentFactory().provideNavigationItems(navigators))
        .adSubcomponentFactory(DaggerAdSubcomponent.factory(service, app.telemetrySubcomponent)).build()
    return DaggerPrinoTiaSubcomponent.homeCatalog(factory, sink,
        DaggerPrinoTiaSubcomponent.stackedVideoBinder(factory, activity, sink, DefaultLazyContainerScrollStateProvider(), null))
}

/** What a screen showed, and the requests that the stand-in answered meanwhile. */
class Shown(val texts: List<String>, val requests: List<String>)

/**
 * With the content server's stand-in running, opens [activity] on the intent that [open] gives (a
 * followed link, or the screen's own intent) and settles until it shows [expected] (or until [done] holds).
 */
fun showScreen(
    activity: Class<out Activity>,
    expected: List<String>,
    done: (List<String>) -> Boolean = { it.containsAll(expected) },
    open: () -> Intent,
): Shown {
    val server = startStandIn()
    try {
        val intent = open()
        ShadowChoreographer.setPaused(true)
        val root = Robolectric.buildActivity(activity, intent).setup().get().window.decorView
        return Shown(settleUntilShown(root, expected, done), server.requests())
    } finally {
        server.stop()
    }
}

/**
 * The answers come on background threads: settles and draws [root] until it shows [expected], or
 * until [done] holds for what it shows (at most 50 rounds; drawing lays out the feed's list, which
 * composes its items as it is measured), and returns the texts it shows.
 */
fun settleUntilShown(
    root: View,
    expected: List<String> = emptyList(),
    done: (List<String>) -> Boolean = { it.containsAll(expected) },
): List<String> {
    var shown = emptyList<String>()
    for (round in 0 until 50) {
        if (round > 0 && done(shown)) break
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shown = texts(root)
    }
    return shown
}

/** The Compose semantics texts under [view]. */
fun texts(view: View): List<String> =
    (if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/**
 * Compose's main dispatcher lives as long as the JVM, and the frames that it waits for end with each test: a test
 * that ends while its screen waits for the next frame (to recompose, or for an animation) leaves the dispatcher
 * waiting for good, and the screens of the class's later tests never recompose. A class whose tests open screens
 * takes this rule: it ends each test with its screens' windows removed (which ends their compositions) and one more
 * frame, so that nothing is left waiting.
 */
class ClosesScreens : ExternalResource() {
    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().flatMap(monitor::getActivitiesInStage).filter { it.window.decorView.isAttachedToWindow }
            .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
