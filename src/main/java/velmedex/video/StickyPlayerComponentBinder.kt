/*
 * Binds a video content block to a sticky player drawn with Compose, and leaves the rest of the
 * binding flow to the stacked video binder it extends. bind listens for picture-in-picture changes
 * while a block is bound, clears the suppressed flag on the shared sticky state manager when a
 * visible mode is left, and then hands off to the superclass. RenderVideoPlayer collects player
 * events and decides visibility from the error flag, the playback status and the dismissed state.
 * It then draws the player with one close control. Closing marks the sticky state dismissed and
 * pauses and releases the player.
 */
package velmedex.video

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import app.audio.MuteService
import binding.ComponentBinding.ComponentBinder
import video.compose.binder.RegularStackedVideoComponentBinder
import video.compose.binder.Clock as StickyPlayerStateManager
import video.UriFactory
import video.compose.binder.VideoPlayerFeatureFlags
import buttons.CloseButton
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Standard.Video
import controls.PauseEvent
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyReason as ReleaseReason
import app.player.sticky.StickyClosed
import playerfactory.PlayerViewModelFactory
import fullscreen.HandleFullscreenState
import io.reactivex.subjects.BehaviorSubject
import app.content.AspectRatio
import modifiers.fullWidth
import navigation.BrowserNavigator
import app.events4.PipState as PictureInPictureMode
import app.events4.PictureInPictureModeChanged as PictureInPictureState
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import focus.Config2 as VideoPlayerFocusManager
import component.ComponentHost as PlayerViewModel
import app.ui.common.ObservePipVisibility
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider
import shapes.PlayerShapes
import app.player.state.PlaybackState2 as PlaybackStatus
import stickyui.StickyVideoPlayer
import stickyui.TrailingSlot
import stickyui.rememberStickyPlayerControls

internal class StickyPlayerComponentBinder(
    playerViewModelFactory: PlayerViewModelFactory,
    actionHandler: (ComponentAction) -> Unit,
    videoPlayerFocusManager: VideoPlayerFocusManager,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    scrollStateProvider: ScrollStateProvider,
    browserNavigator: BrowserNavigator,
    disablePlaybackRepository: DisablePlaybackRepository,
    uriFactory: UriFactory,
    stickyPlayerStateManager: StickyPlayerStateManager,
    pictureInPictureSubject: BehaviorSubject<PictureInPictureState>,
    featureFlags: VideoPlayerFeatureFlags,
    muteService: MuteService,
) : RegularStackedVideoComponentBinder(
    playerViewModelFactory,
    videoPlayerFocusManager,
    autoPlaySettingsRepository,
    actionHandler,
    scrollStateProvider,
    browserNavigator,
    uriFactory,
    featureFlags,
    disablePlaybackRepository,
    stickyPlayerStateManager,
    pictureInPictureSubject,
    muteService,
), ComponentBinder{

   /**
    * Set only in onPlayerViewModelReady. While it is true, shouldShowSticky returns false and no
    * sticky player is drawn.
    */
   private var hasPlayerError = false
   private var lastPictureInPictureMode: PictureInPictureMode = PictureInPictureMode.Exited

    @Composable
    override fun bind(componentData: ComponentData) {
        val videoBlock = componentData.block as Video
        // Keyed on the block id, so binding a different block disposes the old subscription and
        // subscribes again. A BehaviorSubject replays its latest value, so the current mode
        // arrives as soon as the subscription starts.
        DisposableEffect(videoBlock.id) {
            // Tracks mode changes while this block is bound.
            val disposable = pictureInPictureSubject?.subscribe { state ->
                if (state.pipState.shouldEnableVideoStickyFeature()) {
                    // Leaving an active picture-in-picture mode re-enables the sticky player.
                    stickyPlayerStateManager.setSuppressed(false)
                }
                // Assigned after the check on purpose. If it were assigned first, the comparison
                // would always see equal modes and never re-enable the sticky player.
                lastPictureInPictureMode = state.pipState
            }
            onDispose { disposable?.dispose() }
        }
        // The qualified super call picks the stacked video binder's bind, which does the actual
        // component rendering.
        super<RegularStackedVideoComponentBinder>.bind(componentData)
    }

    @Composable
    override fun RenderVideoPlayer(playerViewModel: PlayerViewModel, componentData: ComponentData, modifier: Modifier) {
        val videoBlock = componentData.block as Video
        // Remembered across recompositions. ObservePipVisibility writes it and
        // HandleFullscreenState reads it.
        val isFullScreen = remember { mutableStateOf(false) }
        pictureInPictureSubject?.let { result ->
            result.ObservePipVisibility { isFullScreen.value = it as Boolean }
        }
        HandlePlayerEvents(videoBlock.id, playerViewModel)
        // Recomputed on every recomposition from the current status. For example, an ENDED status
        // yields false and nothing below is drawn.
        val visible = shouldShowSticky(playerViewModel.state().status)
        if (visible) {
            HandleFullscreenState(playerViewModel, isFullScreen) {
                // Reads the manager's state when the callback runs, so the player is cleared only
                // if it is sticky at that moment.
                if (stickyPlayerStateManager.state.isSticky) {
                    clearPlayer(playerViewModel)
                }
            }
            // Removes the default controls and keeps only a close button in the trailing slot.
            val controls = rememberStickyPlayerControls {
                clearControls()
                addControl(CloseButton(), TrailingSlot)
            }
            StickyVideoPlayer(
                modifier
                    .fullWidth(true)
                    .wrapContentHeight()
                    .testTag("composeRegularStickyPlayer"),
                controls,
                playerViewModel
            )
        }
    }

    /**
     * Each of these overrides casts the block to Video, so any other block type throws a
     * ClassCastException.
     */
    override fun isInStickyState(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).isVideoPlayerInStickyState

    override fun handlesOrientationChanges(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).shouldHandleOrientationChanges

    override fun isEdgeToEdge(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).isDecorationEdgeToEdge

    override fun ignoresBlockUI(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).shouldIgnoreBlockUI

    override fun ignoresBlockOverlay(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).shouldIgnoreBlockOverlay

    override fun ignoresHorizontalPadding(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).shouldIgnoreHorizontalPadding

    override fun isCompactBlock(componentBlock: ContentBlock): Boolean =
        (componentBlock as Video).isCompact

    override fun titleFor(componentBlock: ContentBlock): String? =
        (componentBlock as Video).title

    @Composable
    override fun aspectRatioFor(
        componentBlock: ContentBlock,
    ): AspectRatio = (componentBlock as Video).videoPlayerAspectRatio

    override fun shapeFor(
        componentBlock: ContentBlock
    ): Shape = (componentBlock as Video).playerShape

    /**
     * For example, a block whose tags contain "decoration:edgeToEdge" gets the edge-to-edge shape.
     * Any other block gets the rounded shape.
     */
    val Video.playerShape: Shape
        get() = if (isDecorationEdgeToEdge) PlayerShapes.edgeToEdge() else PlayerShapes.rounded()

    override val Video.shouldHandleOrientationChanges: Boolean
        get() = true

    override val Video.title: String?
        get() = null

    override val Video.isDecorationEdgeToEdge: Boolean
        get() = tags.contains("decoration:edgeToEdge")

    override val Video.shouldIgnoreBlockOverlay: Boolean
        get() = false

    override val Video.shouldIgnoreBlockUI: Boolean
        get() = false

    override val Video.shouldIgnoreHorizontalPadding: Boolean
        get() = false

    override val Video.isCompact: Boolean
        get() = false

    override val Video.videoPlayerAspectRatio: AspectRatio
        /**
         * Fixed for every block, whatever the video's own dimensions are.
         */
        @Composable get() = AspectRatio.Fixed.Standard

    /**
     * Always false, so isInStickyState reports false for every block bound here.
     */
    override val Video.isVideoPlayerInStickyState: Boolean
        get() = false

    /**
     * The empty body means no card content is drawn around the player.
     */
    @Composable
    override fun RenderComponentData(
        componentData: ComponentData,
        isSelected: Boolean,
        onCardClick: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit
    ) {
        // Renders nothing.
    }

    override fun onPlayerViewModelReady(playerViewModel: PlayerViewModel) {
        // For example, a FAILED status at this point sets the flag, and the sticky player stays
        // hidden from then on.
        hasPlayerError = playerViewModel.state().status == PlaybackStatus.FAILED
    }

    /**
     * True only on a transition away from a mode shown in the picture-in-picture window. It compares against the
     * previous mode, so a repeated emission of the same mode never matches.
     */
    private fun PictureInPictureMode.shouldEnableVideoStickyFeature() =
        this != lastPictureInPictureMode && lastPictureInPictureMode.visibility

    @Composable
    private fun HandlePlayerEvents(videoId: String, playerViewModel: PlayerViewModel) {
        // Keyed on videoId, so collection restarts when the id changes and is cancelled when this
        // leaves composition.
        LaunchedEffect(videoId) {
            playerViewModel.events.collect { event ->
                if (event is StickyClosed) {
                    // Marking the state dismissed makes shouldShowSticky return false on the next
                    // render. The close handler is then replaced with a no-op.
                    stickyPlayerStateManager.setDismissed(true)
                    stickyPlayerStateManager.setOnClose {}
                    clearPlayer(playerViewModel)
                }
            }
        }
    }

    /**
     * All three conditions must hold. For example, a status of PLAYING with no error and no
     * dismissal shows the player, while a dismissed state hides it whatever the status is.
     */
    private fun shouldShowSticky(status: PlaybackStatus): Boolean =
        !hasPlayerError &&
                status != PlaybackStatus.ENDED && !stickyPlayerStateManager.state.isDismissed

    fun clearPlayer(playerViewModel: PlayerViewModel) {
        // The pause is dispatched before the sticky event that carries VIEW_CLEARED. The close
        // event and the fullscreen callback both use this path.
        playerViewModel.dispatch(PauseEvent)
        playerViewModel.dispatch(PlayerEvents.StickyEvent(ReleaseReason.VIEW_CLEARED))
    }

}
