/*
 * Renders stacked grid cards with a CardViewMapper and, for cards flagged sticky, an inline video
 * player. The "decoration:edgeToEdge" tag decides both the card shape and the isEdgeToEdge answer.
 * renderVideoPlayer first waits in handleStickyPlayerState until playback reports not playing,
 * then composes PlayerComposable. From then on, each StickyIdle state from the player view model
 * sends the mapped card action to actionHandler. Each override casts its ContentBlock to GridCard,
 * so any other block type throws ClassCastException.
 */
package news.video

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import app.velmedex.components.CardViewMapper
import app.cards2.ContentBlock.Card2.GridCard
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.lookup.Resolver
import app.player.sticky.StickyIdle
import app.ui.common.observePipVisibility
import cards.lists.ScrollStateSource
import metadata.PlayerMetadataProvider
import shapes.ShapeDefaults
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import player.ComponentHost
import playback.AutoPlaySettingsRepository
import playback.Config2
import playback.DisablePlaybackRepository
import video.compose.binder.Clock
import video.compose.binder.ComponentPlayerState
import video.compose.binder.PlayerComposable
import video.compose.binder.PlayerParamsUtils
import video.compose.binder.RegularStackedVideoComponentBinder
import video.compose.binder.VideoPlayerFeatureFlags
import app.audio.MuteService
import images.ImageResourceIdProvider

/**
 * Binder for rendering a regular component composed with video players.
 */
class VideoComposeRegularStackedComponentBinder(
    playerViewModelFactory: Resolver,
    videoPlayerFocusManager: Config2,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    private val actionHandler: (ComponentAction) -> Unit,
    scrollStateProvider: ScrollStateSource,
    playerMetadataProvider: PlayerMetadataProvider?,
    componentPlayerState: ComponentPlayerState?,
    featureFlags: VideoPlayerFeatureFlags,
    stickyPlayerStateManager: Clock,
    disablePlaybackRepository: DisablePlaybackRepository,
    abcImageResourceIdProvider: ImageResourceIdProvider,
    pictureInPictureSubject: BehaviorSubject<Boolean>,
    muteService: MuteService,
) : RegularStackedVideoComponentBinder(
    playerViewModelFactory = playerViewModelFactory,
    videoPlayerFocusManager = videoPlayerFocusManager,
    autoPlaySettingsRepository = autoPlaySettingsRepository,
    actionHandler = actionHandler,
    scrollStateProvider = scrollStateProvider,
    playerMetadataProvider = playerMetadataProvider,
    componentPlayerState = componentPlayerState,
    featureFlags = featureFlags,
    disablePlaybackRepository = disablePlaybackRepository,
    stickyPlayerStateManager = stickyPlayerStateManager,
    pictureInPictureSubject = pictureInPictureSubject,
    muteService = muteService,
) {
    /**
     * One mapper, built with the same action handler, serves both mapCardData and
     * renderComponentData, so rendered cards and idle-player actions share one mapping.
     */
    private val cardViewMapper = CardViewMapper(actionHandler = actionHandler,
        abcImageResourceIdProvider = abcImageResourceIdProvider)

    /**
     * Gives the action that renderVideoPlayer sends to actionHandler on each StickyIdle state.
     */
    fun mapCardData(cardData: ComponentData): ComponentAction {
        return cardViewMapper.map(cardData)
    }

    @Composable
    override fun renderComponentData(
        componentData: ComponentData,
        hideOverlay: Boolean,
        onCardClick: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit,
    ) {
        // renderCard is called with the mapper as receiver; showTitleBox is the inverse of
        // hideOverlay, so hiding the overlay also hides the title box.
        with(cardViewMapper) {
            renderCard(
                cardData = componentData,
                showTitleBox = !hideOverlay,
                onCardClick = onCardClick,
                onMediaClick = onThumbnailClick,
            )
        }
    }

    /**
     * Tagged edge-to-edge cards get the edge-to-edge shape and every other card gets the standard
     * shape.
     */
    fun GridCard.selectShape(): Shape = if (shouldShowOverlay()) {
        ShapeDefaults.edgeToEdge()
    } else {
        ShapeDefaults.standard()
    }

    public override fun getShape(contentBlock: ContentBlock): Shape  {
        return (contentBlock as GridCard).selectShape()
    }
    /**
     * The tag must match exactly, so a card without that tag, or with no tags at all, is not
     * edge-to-edge.
     */
    override fun GridCard.shouldShowOverlay(): Boolean {
        return tags.contains("decoration:edgeToEdge")
    }

    public override fun isEdgeToEdge(contentBlock: ContentBlock): Boolean {
        return (contentBlock as GridCard).shouldShowOverlay()
    }

    @Composable
    public override fun renderVideoPlayer(
        playerViewModel: ComponentHost,
        componentData: ComponentData,
        modifier: Modifier,
    ) {
        // Passed to PlayerComposable as isPlayerActive and updated from the picture-in-picture
        // visibility observer.
        val isActiveState = remember {
            mutableStateOf(false)
        }
        // Starts false, so the player is not composed until handleStickyPlayerState sets it to
        // true.
        val isStickyReady = remember {
            mutableStateOf(false)
        }
        // When pictureInPictureSubject is null, no observer is set up and the active state stays
        // false.
        pictureInPictureSubject?.let {
            it.observePipVisibility { isActiveState.value = it }
        }
        handleStickyPlayerState(isStickyReady)
        if (isStickyReady.value) {

            // The aspect ratio is worked out twice from the same GridCard, once for the player and
            // once for the modifier, so both get the same value.
            PlayerComposable(
                playbackStatusProvider = playerViewModel,
                aspectRatio = PlayerParamsUtils.aspectRatioOf(aspectRatio = composeVideoAspectRatio(f1 = componentData.contentBlock as GridCard)),
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .aspectRatio(PlayerParamsUtils.aspectRatioOf(aspectRatio = composeVideoAspectRatio(f1 = componentData.contentBlock as GridCard)))
                    .testTag("composeInlinePlayer"),
                isPlayerActive = isActiveState,
                playlistNavigator = playlistNavigator,
            )

            // Keyed on playerViewModel, so collection restarts for a new view model; every
            // StickyIdle emission, not only the first, sends the card action.
            LaunchedEffect(key1 = playerViewModel) {
                playerViewModel.stickyStates.filterIsInstance<StickyIdle>()
                    .collect {
                        actionHandler(mapCardData(cardData = componentData))
                    }
            }
        }
    }

    /**
     * Only cards with isSticky set qualify for the inline player; isPlayerEligible relies on this.
     */
    override fun GridCard.isInlinePlayable(): Boolean {
        return isSticky
    }

    override fun isPlayerEligible(contentBlock: ContentBlock): Boolean {
        return (contentBlock as GridCard).isInlinePlayable()
    }

    /**
     * LaunchedEffect(Unit) runs once while this call stays in composition. If nothing is playing,
     * the flag is set at once; otherwise the effect suspends until the first status that reports
     * not playing. Nothing here sets the flag back to false.
     */
    @Composable
    private fun handleStickyPlayerState(
        isStickyState: MutableState<Boolean>,
    ) {
        LaunchedEffect(Unit) {

            if (!playerState.playbackStatus.isPlaying) {
                isStickyState.value = true
            } else {
                // Wait until playback has stopped before marking the state
                playerState.playbackStatusFlow
                    .map { status -> status.isPlaying }
                    .filter { isPlaying -> !isPlaying }
                    .first()
                isStickyState.value = true
            }
        }
    }

}
