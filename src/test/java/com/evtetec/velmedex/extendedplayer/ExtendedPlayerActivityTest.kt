package com.evtetec.velmedex.extendedplayer

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.pip.PipControlDefaults
import app.player.launch.PlayerIntents
import app.player.state.PlaybackState2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import playback.PlaybackTrigger
import screens.playerStates
import screens.settleUntilShown
import screens.showScreen
import screens.startStandIn
import stubs.ContentServer
import viewstate.PlayerViewState
import org.junit.Rule
import screens.ClosesScreens

/** The extended player, opened as the video link opens it, shows the video's layout and up-next feed from the stand-in and plays the video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtendedPlayerActivityTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    companion object {
        private lateinit var standIn: ContentServer

        /**
         * The stand-in runs before the Application starts, which reads the feature configuration
         * (whose "useDmpExoImplementation" picks the DMP engine on Media3) as a returning user's start does.
         */
        @BeforeClass
        @JvmStatic
        fun start() {
            standIn = startStandIn()
        }
    }

    /** The next test's application reads its configuration from the stand-in that ran before the start. */
    @After
    fun pointAtTheStandIn() {
        System.setProperty("content.server", standIn.baseUrl())
    }

    private fun playerIntent() = PlayerIntents.createPlayerIntent(
        RuntimeEnvironment.getApplication(), "watch-1", PlaybackTrigger.MANUAL, null, null, null,
        false, false, "deeplink", false, null, false,
    )

    @Test
    fun showsTheVideoAndWhatComesNextAndPlaysIt() {
        val expected = listOf("Harbour lights festival opens tonight", "Up next", "Lantern makers get ready for the parade")
        val states = playerStates()
        val shown = showScreen(ExtendedPlayerActivity::class.java, expected, { it.containsAll(expected) && ("watch-1" to PlaybackState2.PLAYING) in states }) { playerIntent() }
        // The configuration, read from the stand-in that ran before the start, points the endpoints there.
        assertTrue(standIn.requests().any { it.startsWith("GET /layout/video/watch-1") })
        assertTrue(shown.texts.containsAll(expected))
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1/segment") })
        assertTrue(states.toString(), ("watch-1" to PlaybackState2.PLAYING) in states)
    }

    /** Keeps the picture-in-picture params that the activity hands the system. */
    @Implements(Activity::class)
    class PipParamsRecorder : ShadowActivity() {
        var params: PictureInPictureParams? = null

        @Implementation
        protected fun setPictureInPictureParams(params: PictureInPictureParams) {
            this.params = params
        }
    }

    /**
     * The player's surface gives the picture-in-picture window its bounds and 16:9 ratio, to be
     * entered by itself as the viewer leaves; once the system has entered it, the screen shows the
     * player alone, and its details again when it leaves.
     */
    @Test
    @Config(shadows = [PipParamsRecorder::class])
    fun entersPictureInPictureWithThePlayerAlone() {
        val title = "Harbour lights festival opens tonight"
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ExtendedPlayerActivity::class.java, playerIntent()).setup().get()
        val root = activity.window.decorView
        assertTrue(settleUntilShown(root, listOf(title)).contains(title))
        val params = Shadow.extract<PipParamsRecorder>(activity).params!!
        assertTrue(params.isAutoEnterEnabled)
        assertEquals(16f / 9f, params.aspectRatio!!.toFloat(), 0.02f)
        assertEquals(root.width, params.sourceRectHint!!.width())

        activity.enterPictureInPictureMode(params)
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        assertFalse(settleUntilShown(root, done = { title !in it }).contains(title))
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        assertTrue(settleUntilShown(root, listOf(title)).contains(title))
    }

    /** Full screen and not yet in picture-in-picture, the player's control offers to enter it. */
    @Test
    fun thePictureInPictureControlShowsOutsidePictureInPicture() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PipControlDefaults.defaultControl.Render(PlayerViewState(status = PlaybackState2.PLAYING), {}, Modifier) }
        settleUntilShown(activity.window.decorView, done = { true })
        fun nodeDescriptions(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { nodeDescriptions(it) }
        fun descriptions(view: View): List<String> =
            (if (view is ViewRootForTest) nodeDescriptions(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) } else emptyList())
        assertTrue(descriptions(activity.window.decorView).contains("Picture in picture"))
    }
}
