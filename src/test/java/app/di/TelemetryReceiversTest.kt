package app.di

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.events.OpenMediaEvent
import app.content.ConsentState
import app.context.MediaPlaybackTracker
import app.media.MediaType
import app.search.NavigationEvent
import app.telemetry.NetworkEvent
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity
import com.mparticle.MParticle
import courier.Courier
import eventbus.EventContextChain
import media.MediaItem2
import media.banner
import com.prilero.androidsdk.Tracker
import com.evtetec.libmarketingprivacy.MarketingPrivacyActivity
import com.evtetec.velmedex.VelmeDexApplication
import events.EventHandlerRegistration
import events.EventReceiver
import events.StartEvent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.openLink
import screens.settleUntilShown
import stubs.ContentServer
import telemetry.PlaybackEvent
import telemetrydata.MediaMetadata
import zt.Telemetry
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Rule
import screens.ClosesScreens

/**
 * The receivers that the telemetry root registers from the Application's start: the analytics
 * receiver (its SDK started with the keys of the settings, its endpoints at the stand-in) and
 * Sentry's reporter (its DSN at the stand-in) and the Prilero receiver, behind the feature flags
 * that the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryReceiversTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    companion object {
        private lateinit var server: ContentServer

        /** The stand-in and the receivers' keys are set before the Application starts. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = screens.startStandIn()
            System.setProperty("mparticle.key", "key")
            System.setProperty("mparticle.secret", "secret")
            System.setProperty("sentry.dsn", server.baseUrl().replace("://", "://public@") + "/1")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as VelmeDexApplication

    /** The analytics SDK is one per process: the next test's Application starts its own. */
    @After
    fun resetAnalyticsSdk() = MParticle.reset(app)

    /** Lets the receivers' SDKs work (on their own threads) until [done], at most [seconds]. */
    private fun settle(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    /** The analytics SDK's events waiting for upload, as it stores them (JSON messages). */
    private fun sdkEvents(): List<String> {
        val file = app.getDatabasePath("mparticle.db")
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT message FROM messages", null).use { rows ->
                return generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
            }
        }
    }

    private fun envelopes() = server.requests().count { it.startsWith("POST /api/1/envelope/") }

    /**
     * A telemetry session built once the stand-in's flags are read (as the next start, which
     * reads them from the app's files, builds it), with its receivers registered at its root.
     */
    private fun nextSession(): SessionComponent {
        assertTrue(settle { File(app.filesDir, "remote-feature-configuration.json").exists() })
        val session = DaggerSessionComponent.builder(
            app, app.serviceSubcomponent as ServiceSubcomponent,
            ApplicationConfigurationDependencies(1, "1.0", "News", "android", "News"),
            VelmeDexApplicationCoreDependencies(System.getProperty("sentry.dsn"), "", "", "", false, "",
                VelmeDexApplicationCoreDependencies.DatadogConfiguration("", "local")),
        ).setToken("device").setAgent("News/1.0").setLocale("en").build()
        app.setupTelemetry(session)
        // The first session's own reports have gone out: no new one has come for 3 s.
        var last = envelopes()
        var quiet = 0
        settle {
            val now = envelopes()
            quiet = if (now == last) quiet + 1 else 0
            last = now
            quiet >= 30
        }
        return session
    }

    @Test
    fun screenViewComesOutAsTheAnalyticsSdksEvent() {
        app.telemetrySubcomponent.response.send(NavigationEvent())

        assertTrue(sdkEvents().toString(), settle { sdkEvents().any { "\"n\":\"Viewed Screen\"" in it } })
    }

    /**
     * The start event and a screen's view reach the receivers that take them: the launch handlers
     * (the analytics SDK stores their event) and, with its flag on, the Prilero tracker (the screen
     * is the view it tracks).
     */
    @Test
    fun startEventAndScreenViewReachTheReceivers() {
        val session = nextSession()

        session.response.send(StartEvent)
        session.response.send(Telemetry.ScreenEvent("home", shown = true))

        assertTrue(sdkEvents().toString(), settle {
            sdkEvents().any { "\"n\":\"launch interaction\"" in it && "\"event_detail\":\"direct\"" in it }
        })
        assertTrue(settle { Tracker.currentView == ("home" to null) })
    }

    @Test
    fun errorReachesSentryWithItsFlagOn() {
        val session = nextSession()
        val before = envelopes()

        session.response.send(NetworkEvent(IllegalStateException("reported")))

        assertTrue(server.requests().toString(), settle { envelopes() > before })
    }

    /** The developer settings' switch (the outermost layer of the flags) turns Sentry off. */
    @Test
    fun sentryStaysSilentWithItsFlagOff() {
        app.getSharedPreferences("sharedPreferenceDevelopmentFeatures", Context.MODE_PRIVATE).edit()
            .putString("sentry-enabled", "false").commit()
        val session = nextSession()
        val before = envelopes()

        session.response.send(NetworkEvent(IllegalStateException("not reported")))

        settle(3) { false }
        assertEquals(before, envelopes())
    }

    /**
     * A choice on the privacy settings screen is kept by the privacy SDK's consent manager (the next
     * start reads it) and reported on the consent stream that the receivers follow; the analytics
     * SDK gets it as its consent state event.
     */
    @Test
    fun consentChoiceReachesTheConsentStoreAndTheReceivers() {
        val screen = Robolectric.buildActivity(MarketingPrivacyActivity::class.java, openLink("newsapp://privacySettings")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val targeting = rows.getChildAt(4) as TextView
        assertEquals("Targeting: Not known", targeting.text.toString())

        targeting.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Targeting: On", targeting.text.toString())
        assertEquals(ConsentState.OPT_IN, app.serviceSubcomponent.privacyManager.consentSingle().blockingGet().targeting)
        val nextStart = DaggerComponentScope.factory(app).create().marketingPrivacyService()
        assertEquals(ConsentState.OPT_IN, nextStart.consentSingle().blockingGet().targeting)
        assertTrue(sdkEvents().toString(), settle { sdkEvents().any { "\"n\":\"consent state\"" in it && "\"opt_in_purposes\":\"C0004\"" in it } })
    }

    /**
     * A playing video's start goes out through the player's analytics tracker (with its session
     * set's device context) on the courier that players take: the telemetry root gets it with the
     * brand names that media measurement reports under.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playingVideosStartReachesTheTelemetryRoot() {
        val chains = CopyOnWriteArrayList<List<Any>>()
        val probe = object : EventReceiver {}
        app.telemetrySubcomponent.store.telxEndpoints.registerAll(listOf(probe))
        app.telemetrySubcomponent.store.telxSettings.addAll(listOf(EventHandlerRegistration(
            PlaybackEvent.Started::class.java, probe.javaClass) { _, chain, _ -> chains += chain.asSequence().toList() }))

        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ExtendedPlayerActivity::class.java, openLink("newsapp://video/watch-1")).setup().get()
        settleUntilShown(screen.window.decorView, done = { chains.isNotEmpty() })

        val chain = chains.firstOrNull().orEmpty()
        assertTrue(chain.toString(), MediaMetadata("News", "News", "News Android", "News") in chain)
        assertTrue(chain.toString(), chain.any { it is Map<*, *> && it["connected"] == "true" })
    }

    /** The player's tracker counts an open of the current item when the app comes to the foreground, not when it leaves it. */
    @Test
    fun leavingTheForegroundSendsNoOpenOfTheCurrentItem() {
        val sent = CopyOnWriteArrayList<Any>()
        val tracker = MediaPlaybackTracker(object : Courier { override fun send(event: Any, contextChain: EventContextChain) { sent += event } })
        tracker.setCurrentMediaItem(MediaItem2("morning-brief-1", "", "", banner.VOD, null, null, MediaType.AUDIO))

        tracker.onForegroundChanged(false)
        tracker.onForegroundChanged(true)

        assertEquals(listOf(OpenMediaEvent("morning-brief-1", "podcast")), sent.toList())
    }
}
