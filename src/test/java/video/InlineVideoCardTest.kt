package video

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.ComponentScope
import app.di.DaggerAdSubcomponent
import app.di.DaggerAppComponent
import app.feed.mapper.FeedResponseMapper
import app.injection.DaggerComponentComposeSubcomponent
import app.player.state.PlaybackState2
import app.prinotia.injection.ScrollStateModule
import com.evtetec.api.unison.component.PrinoTiaResponse
import com.evtetec.velmedex.VelmeDexApplication
import com.google.common.base.Optional
import di.network.Client
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import screens.settleUntilShown
import stubs.ContentServer

/**
 * The Watch feed's video card, as an enhanced immersive card that plays inline by itself, drawn by the catalog of a section's component compose subcomponent
 * as the application makes it, plays its video in place: with auto-play on (the setting's default)
 * the card's player, made by the activity's player builder, loads the video that the stand-in
 * serves and plays it, with no action sent that would open the extended player.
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
            standIn = ContentServer(File("stubs/content")).start(0)
            System.setProperty("content.server", standIn.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }

    @Test
    fun theWatchFeedsVideoCardPlaysInPlace() {
        // The Watch feed's video card, as an enhanced card shown immersive that plays inline by itself.
        val json = File("stubs/content/feed/watch.json").readText()
            .replace("\"style\": \"regular\"", "\"style\": \"enhanced\"")
            .replace("\"layout\": \"stacked\",", "\"layout\": \"immersive\", \"autoplay\": true, \"tapToPlayInline\": true,")
        val page = FeedResponseMapper.toFeed(Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!, { _, _, _ -> null }, standIn.baseUrl())
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        val services = app.serviceSubcomponent as ComponentScope
        val navigators = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, services,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        val section = ScrollStateModule().provideScrollState(
            activity,
            DaggerComponentComposeSubcomponent.factory(
                DaggerAdSubcomponent.factory(services, app.telemetrySubcomponent), navigators, app.telemetrySubcomponent,
                services, services.networkComponent(), app.castComponent, { app.playerComponentBuilder(it) },
            ),
            Optional.absent(),
        )
        val actions = mutableListOf<Any>()
        section.config.actions.subscribe { actions += it }
        val states = mutableListOf<Pair<String, PlaybackState2>>()
        app.playerInstanceHolder.observePlayers().subscribe { states += it }
        val card = page.components[0]
        val binder = section.catalog.binderFor(card)
        assertTrue(binder.toString(), binder is VideoComposeEnhancedStackedComponentBinder)

        activity.setContent { (binder as VideoComposeEnhancedStackedComponentBinder).bind(card) }
        controller.start().resume().visible()
        settleUntilShown(activity.window.decorView) { ("watch-1" to PlaybackState2.PLAYING) in states }
        assertTrue(states.toString(), ("watch-1" to PlaybackState2.PLAYING) in states)
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1") })
        // It plays where it is: no tap action (which would open the extended player) is sent.
        assertTrue(actions.toString(), actions.isEmpty())
    }
}
