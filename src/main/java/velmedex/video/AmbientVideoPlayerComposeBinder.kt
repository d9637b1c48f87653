/*
 * Binds an inline ambient video component to the shared base binder and supplies all of its card,
 * overlay and player rendering. Every resolve override casts the generic ContentBlock to
 * InlineAmbientComponentDetail and passes it to a public helper of the same meaning. That helper
 * either reads one field of the detail or returns a constant. The card, the overlay and the click
 * action all go through one AmbientVideoRenderer built from the constructor's action handler. The
 * player is drawn by VideoPlayer.Content with three control slots and a thumbnail control.
 */
package velmedex.video

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.components.AmbientVideoRenderer
import app.content.AspectRatio
import app.content.Content2
import app.content.Story
import app.abc.detail.InlineAmbientComponentDetail
import app.immutable.ListIndexer
import app.media.VideoItem
import app.ui.surface.ThumbnailControl
import cards.lists.DefaultLazyContainerScrollStateProvider
import controls.PlayerControls
import factory.PlayerViewModelFactory
import navigation.BrowserNavigator
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import playback.VideoPlayerFocusManager
import player.VideoPlayer
import video.compose.binder.BaseComponentBinder
import video.compose.binder.PlayerParamsUtils
import viewmodel.ComponentHost

/**
 * The base constructor takes its arguments in a different order than they are declared here. The
 * focus manager and the autoplay settings come before the action handler, and the seventh
 * positional argument is passed as null. Reordering these arguments needs checking against the
 * base signature.
 */
class AmbientVideoPlayerComposeBinder(
    playerViewModelFactory: PlayerViewModelFactory,
    actionHandler: (ComponentAction) -> Unit,
    videoPlayerFocusManager: VideoPlayerFocusManager,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    browserNavigator: BrowserNavigator,
    disablePlaybackRepository: DisablePlaybackRepository,
) : BaseComponentBinder(
    playerViewModelFactory,
    videoPlayerFocusManager,
    autoPlaySettingsRepository,
    actionHandler,
    scrollStateProvider,
    browserNavigator,
    null,
    disablePlaybackRepository = disablePlaybackRepository,
) {

    /**
     * This one renderer instance serves RenderComponentData, RenderMediaOverlay and
     * createCardViewModel, so card, overlay and click action all share the same action handler.
     */
    private val renderer = AmbientVideoRenderer(actionHandler)

    /**
     * Player configuration is the same for every component: ConfigSource is applied to the host
     * without looking at any detail.
     */
    override fun configurePlayer(playerViewModel: ComponentHost) {
        playerViewModel.applyConfig(ConfigSource)
    }

    @Composable
    override fun RenderComponentData(
        componentData: ComponentData,
        isSelected: Boolean,
        onCardClick: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit
    ) {
        // The isSelected flag does not affect the card; only the data and the two click callbacks
        // reach the renderer.
        renderer.RenderCard(
            data = componentData,
            onCardClick = onCardClick,
            onThumbnailClickAction = onThumbnailClick
        )
    }

    @Composable
    override fun RenderMediaOverlay(
        componentData: ComponentData,
        isSelected: Boolean,
        modifier: Modifier,
        actionHandler: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit
    ) {
        // The overlay is flagged as informing the user only when the card is not selected and
        // playback settings are not active. For example, unselected with inactive settings gives
        // true, while a selected card gives false whatever the settings are.
        val isUserInformed = isSelected.not() && playbackSettings().isActive().not()
        renderer.RenderOverlay(
            modifier = modifier,
            data = componentData,
            isUserInformed = isUserInformed,
            onCardClick = {
                onThumbnailClick.invoke(
                    createCardViewModel(componentData)
                )
            },
        )
    }

    @Composable
    override fun RenderVideoPlayer(
        playerViewModel: ComponentHost,
        componentData: ComponentData,
        modifier: Modifier
    ) {
        // The player always fills the width and wraps its height, is never fullscreen here, and
        // shows leading, center and trailing controls.
        VideoPlayer.Content(
            playerViewModel = playerViewModel,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            videoDetailRenderers = ListIndexer.immutableListOf(
                arrayOf(
                    PlayerControls.leadingControl(),
                    PlayerControls.centerControl(),
                    PlayerControls.trailingControl(),
                )
            ),
            videoControl = ThumbnailControl(ContentScale.FillHeight),
            aspectRatio = getVideoPlayerAspectRatio(componentData.detail as InlineAmbientComponentDetail).let { aspectRatio ->
                PlayerParamsUtils.aspectRatioOf(aspectRatio = aspectRatio)
            },
            isFullscreen = false,
        )
    }

    /**
     * Each resolve override below uses the same cast, so all of them fail in the same way on a
     * detail of another type.
     */
    override fun resolveCanPlay(detail: ContentBlock): Boolean {
        return canPlay(detail as InlineAmbientComponentDetail)
    }

    override fun resolveTitle(detail: ContentBlock): String? {
        return getTitle(detail as InlineAmbientComponentDetail)
    }

    override fun resolveAutoPlayAllowed(detail: ContentBlock): Boolean {
        return isAutoPlayAllowed(detail as InlineAmbientComponentDetail)
    }

    override fun resolveFullscreen(detail: ContentBlock): Boolean {
        return isFullscreen(detail as InlineAmbientComponentDetail)
    }

    override fun resolvePlaybackPaused(detail: ContentBlock): Boolean {
        return isPlaybackPaused(detail as InlineAmbientComponentDetail)
    }

    override fun resolveAutoPlayVisible(detail: ContentBlock): Boolean {
        return isAutoPlayVisible(detail as InlineAmbientComponentDetail)
    }

    override fun resolvePlaybackEnabled(detail: ContentBlock): Boolean {
        return isPlaybackEnabled(detail as InlineAmbientComponentDetail)
    }

    override fun resolvePlayerReady(detail: ContentBlock): Boolean {
        return isPlayerReady(detail as InlineAmbientComponentDetail)
    }

    override fun resolvePosterImage(detail: ContentBlock): Story? {
        return getPosterImage(detail = detail as InlineAmbientComponentDetail)
    }

    override fun resolveThumbnailUrl(detail: ContentBlock): String? {
        return getThumbnailUrl(detail as InlineAmbientComponentDetail)
    }

    override fun resolveMuted(detail: ContentBlock): Boolean {
        return isMuted(detail as InlineAmbientComponentDetail)
    }

    @Composable
    override fun resolveAspectRatio(detail: ContentBlock): AspectRatio? {
        return getVideoPlayerAspectRatio(detail = detail as InlineAmbientComponentDetail)
    }

    override fun resolveLooping(detail: ContentBlock): Boolean {
        return isLooping(detail as InlineAmbientComponentDetail)
    }

    /**
     * Builds the component action through the shared renderer's toAction.
     */
    fun createCardViewModel(cardData: ComponentData): ComponentAction {
        return renderer.toAction(cardData)
    }

    /**
     * Always true, whatever the detail holds.
     */
    fun isPlayerReady(detail: InlineAmbientComponentDetail): Boolean {
        return true
    }

    /**
     * Always null, so no poster story is supplied.
     */
    fun getPosterImage(detail: InlineAmbientComponentDetail): Story? {
        return null
    }

    fun getThumbnailUrl(detail: InlineAmbientComponentDetail): String? {
        // The result is null unless the content is a Content2.Card whose item is a VideoItem with
        // a non-null thumbnail. Only in that case is the thumbnail's url returned.
        return (detail.content as? Content2.Card)?.item?.let {
            (it as? VideoItem)
        }?.thumbnail?.url
    }

    /**
     * Always false, so the player is never muted by this binder.
     */
    fun isMuted(detail: InlineAmbientComponentDetail): Boolean {
        return false
    }

    /**
     * The paused answer is taken directly from the detail's noAds flag.
     */
    fun isPlaybackPaused(detail: InlineAmbientComponentDetail): Boolean {
        return detail.noAds
    }

    /**
     * Playability follows the detail's inlineAutoplay flag.
     */
    fun canPlay(detail: InlineAmbientComponentDetail): Boolean {
        return detail.inlineAutoplay
    }

    /**
     * This is marked Composable, so it can only be called during composition. For that reason
     * resolveAspectRatio must be Composable as well.
     */
    @Composable
    fun getVideoPlayerAspectRatio(detail: InlineAmbientComponentDetail): AspectRatio? {
        return detail.mediaRatio
    }

    /**
     * Always false for this component.
     */
    fun isFullscreen(detail: InlineAmbientComponentDetail): Boolean {
        return false
    }

    /**
     * These answers are fixed and ignore the detail: autoplay always visible, no title, playback
     * always enabled.
     */
    fun isAutoPlayVisible(detail: InlineAmbientComponentDetail): Boolean {
        return true
    }

    /**
     * Whether autoplay is allowed is taken from the detail's isEdgeToEdge flag.
     */
    fun isAutoPlayAllowed(detail: InlineAmbientComponentDetail): Boolean {
        return detail.isEdgeToEdge
    }

    fun getTitle(detail: InlineAmbientComponentDetail): String? {
        return null
    }

    /**
     * Looping follows the detail's loopVideo flag.
     */
    fun isLooping(detail: InlineAmbientComponentDetail): Boolean {
        return detail.loopVideo
    }

    fun isPlaybackEnabled(detail: InlineAmbientComponentDetail): Boolean {
        return true
    }
}
