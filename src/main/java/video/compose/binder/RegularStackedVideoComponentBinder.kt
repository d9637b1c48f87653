/*
 * Binds feed video blocks through the inline player machinery of BaseComponentBinder. Each block
 * hook casts the block to Video and reads one of the open Video extension properties, so a
 * non-Video block gets false, null or 16:9, and a subclass changes behaviour by overriding those
 * properties. bind marks a sticky block on the shared Clock, insets and clips a Box, and lets the
 * base draw the player and card inside it.
 */
package video.compose.binder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.audio.MuteService
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Standard.Video
import app.content.AspectRatio
import app.events4.PictureInPictureModeChanged
import cards.lists.DefaultLazyContainerScrollStateProvider
import focus.Config2
import io.reactivex.subjects.BehaviorSubject
import navigation.BrowserNavigator
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import playerfactory.PlayerViewModelFactory
import video.UriFactory

/**
 * Base of the binders of the feed's video blocks ([Video]): the player spans the block, inset
 * from the screen's edges unless the block goes edge to edge, in the block's [shapeFor]. A block
 * that [isInStickyState] docks its player at the top of the feed through [stickyPlayerStateManager].
 * The hooks below read the block; a subclass answers them through the [Video] properties.
 */
abstract class RegularStackedVideoComponentBinder(
    playerViewModelFactory: PlayerViewModelFactory,
    videoPlayerFocusManager: Config2,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    actionHandler: (ComponentAction) -> Unit,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    protected val browserNavigator: BrowserNavigator,
    protected val uriFactory: UriFactory,
    featureFlags: VideoPlayerFeatureFlags,
    disablePlaybackRepository: DisablePlaybackRepository,
    protected val stickyPlayerStateManager: Clock,
    protected val pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>?,
    muteService: MuteService,
) : BaseComponentBinder(
    playerViewModelFactory, videoPlayerFocusManager, autoPlaySettingsRepository, actionHandler, scrollStateProvider,
    featureFlags = featureFlags, disablePlaybackRepository = disablePlaybackRepository,
    stickyPlayerStateManager = stickyPlayerStateManager, pictureInPictureSubject = pictureInPictureSubject,
    muteService = muteService,
) {

    // region hooks on the block

    open fun isInStickyState(componentBlock: ContentBlock): Boolean = (componentBlock as? Video)?.isVideoPlayerInStickyState == true

    /**
     * Feeds isInlineEnabled, so with the default property (false) BaseComponentBinder.isPlayable
     * is false and no player is drawn; a subclass must override shouldHandleOrientationChanges to
     * get inline playback and the orientation listener.
     */
    open fun handlesOrientationChanges(componentBlock: ContentBlock): Boolean =
        (componentBlock as? Video)?.shouldHandleOrientationChanges == true

    open fun isEdgeToEdge(componentBlock: ContentBlock): Boolean = (componentBlock as? Video)?.isDecorationEdgeToEdge == true

    /**
     * Reaches the card through shouldHideTitle: true makes bind pass enabled = false to
     * RenderComponentData.
     */
    open fun ignoresBlockUI(componentBlock: ContentBlock): Boolean = (componentBlock as? Video)?.shouldIgnoreBlockUI == true

    /**
     * Read inverted by isOverlayVisible, so the overlay shows unless the block opts out.
     */
    open fun ignoresBlockOverlay(componentBlock: ContentBlock): Boolean = (componentBlock as? Video)?.shouldIgnoreBlockOverlay == true

    open fun ignoresHorizontalPadding(componentBlock: ContentBlock): Boolean =
        (componentBlock as? Video)?.shouldIgnoreHorizontalPadding == true

    open fun isCompactBlock(componentBlock: ContentBlock): Boolean = (componentBlock as? Video)?.isCompact == true

    /**
     * Becomes the player's contentId through getTitle; null falls back to the block's own id.
     */
    open fun titleFor(componentBlock: ContentBlock): String? = (componentBlock as? Video)?.title

    /**
     * Composable because the Video aspect-ratio property below has a composable getter; the result
     * sizes the player frame.
     */
    @Composable
    open fun aspectRatioFor(componentBlock: ContentBlock): AspectRatio =
        (componentBlock as? Video)?.videoPlayerAspectRatio ?: AspectRatio.Crop.Ratio16x9

    open fun shapeFor(componentBlock: ContentBlock): Shape = RectangleShape

    /**
     * Declared as members, so these extensions are open to subclasses; every default is false or
     * null.
     */
    open val Video.shouldHandleOrientationChanges: Boolean get() = false
    open val Video.title: String? get() = null
    open val Video.isDecorationEdgeToEdge: Boolean get() = false
    open val Video.shouldIgnoreBlockOverlay: Boolean get() = false
    open val Video.shouldIgnoreBlockUI: Boolean get() = false
    open val Video.shouldIgnoreHorizontalPadding: Boolean get() = false
    open val Video.isCompact: Boolean get() = false
    open val Video.videoPlayerAspectRatio: AspectRatio @Composable get() = AspectRatio.Crop.Ratio16x9
    open val Video.isVideoPlayerInStickyState: Boolean get() = false

    // endregion

    override fun isVideoAvailable(item: ContentBlock): Boolean = item is Video

    override fun isInlineEnabled(item: ContentBlock): Boolean = handlesOrientationChanges(item)

    override fun shouldHideTitle(item: ContentBlock): Boolean = ignoresBlockUI(item)

    override fun isOverlayVisible(item: ContentBlock): Boolean = !ignoresBlockOverlay(item)

    override fun getTitle(item: ContentBlock): String? = titleFor(item)

    @Composable
    override fun getVideoAspectRatio(item: ContentBlock): AspectRatio = aspectRatioFor(item)

    @Composable
    override fun bind(componentData: ComponentData) {
        val block = componentData.block
        // Runs on each composition of a sticky block; Clock publishes only when its state changes,
        // and setSticky also clears isDismissed.
        if (isInStickyState(block)) stickyPlayerStateManager.setSticky(block.id)
        // Example: an edge-to-edge block, or one that ignores horizontal padding, gets 0.dp; any
        // other block gets 16.dp on each side.
        val inset = if (isEdgeToEdge(block) || ignoresHorizontalPadding(block)) 0.dp else 16.dp
        // Padding comes before clip, so the shape cuts the inset area, not the full width; the
        // default RectangleShape only trims to bounds.
        Box(Modifier.padding(horizontal = inset).clip(shapeFor(block))) {
            // The base draws the player, when the block is playable, above the card in one Column.
            super.bind(componentData)
        }
    }
}
