/*
 * Resolves launch links with a DeepLinkResolver built from AppModule's deep-link factory and the
 * navigators of a real activity component. A courier keeps every event sent to it, in order. A
 * server from screens.startStandIn is started with each test instance and stopped after each test.
 * Each link is resolved and its navigation run; the intent the activity's shadow saw started is
 * then checked together with the recorded events.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.bootstrap2.DeepLinkResolver
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import bootstrap2.AppModule
import com.evtetec.velmedex.VelmeDexApplication
import courier.Courier
import deeplink.DeepLinkEvent
import deeplink.DeepLinkResolvedEvent
import eventbus.EventContextChain
import helpers.StringHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the launch links that the splash resolves: a web address the server has no app link
 * for opens outside the app, and what no handler takes opens nothing; each link is reported, and
 * only a link that opens something is reported as resolved.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchLinkRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server before the
     * resolver is built, and stop() shuts it down afterwards.
     */
    private val server = screens.startStandIn()
    private val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val events = mutableListOf<Any>()

    private val resolver = AppModule().let { module ->
        val activityComponent = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, app.serviceSubcomponent as ServiceSubcomponent,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        // The courier only records events, so the tests can check which events were sent and in
        // what order.
        DeepLinkResolver(
            object : Courier {
                override fun send(event: Any, contextChain: EventContextChain) {
                    events += event
                }
            },
            module.provideDeepLinkFactory(StringHelper(activity), app.serviceSubcomponent),
            ActivityComponentFactory().provideNavigationItems(activityComponent),
        )
    }

    @After
    fun stop() = server.stop()

    private fun open(link: String): Intent? {
        // A link that resolves to nothing returns null without looking for a started activity.
        // Otherwise the navigation runs and the next started intent is returned.
        resolver.resolve(Uri.parse(link)).blockingGet()?.invoke() ?: return null
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aWebAddressWithNoAppLinkOpensOutsideTheApp() {
        val link = "https://news.example/2026/park?ref=share"
        val intent = open(link)!!
        // The link leaves the app as an ACTION_VIEW intent carrying the address unchanged,
        // including its query.
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.dataString)
        // The first event reports the link as received and the last reports it as resolved.
        assertEquals(DeepLinkEvent(link), events.first())
        assertEquals(DeepLinkResolvedEvent::class, events.last()::class)
    }

    @Test
    fun whatNoHandlerTakesOpensNothingAndIsOnlyReported() {
        assertNull(open("not a link"))
        assertNull(open("mailto:desk@news.example"))
        // Neither a string that is no address nor a mail address opens anything, so each is
        // reported once as received and no resolved event follows.
        assertEquals(listOf<Any>(DeepLinkEvent("not a link"), DeepLinkEvent("mailto:desk@news.example")), events)
    }
}
