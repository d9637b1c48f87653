/*
 * Binds a video component detail to a Compose sticky video player and draws nothing for the
 * regular card body. During Bind, a disposable effect keyed on the detail's id subscribes to
 * picture-in-picture mode events. When a new event's state differs from a previous state that was
 * granted, it asks the view model to show the sticky player. RenderVideoPlayer collects host
 * events, reads the current playback state and draws the sticky player only while shouldShowSticky
 * holds. A StickyClosed event sets a Compose-backed dismissed flag, so the next recomposition
 * drops the player, and sends view-cleared events to the host.
 */
package video

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.audio.MuteService
import video.compose.binder.BaseComponentBinder
import video.compose.binder.Clock
import video.compose.binder.ComponentBinder
import video.compose.binder.ComponentPlayerState
import video.compose.binder.VideoPlayerFeatureFlags
import app.cards2.ComponentData
import common.observePipVisibility
import app.content.AspectRatio
import app.content.Content2
import app.content.Story
import app.content.StoryConverters
import app.abc.detail.VideoComponentDetail
import events.ConsentValue
import app.events4.PictureInPictureModeChanged
import component.ComponentHost
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.FlowCollector
import app.lifecycle.HandleLifecycle
import cards.lists.DefaultLazyContainerScrollStateProvider
import app.lookup.Resolver
import app.media.VideoItem
import navigation.PlayerMetadataProvider
import app.player.state.PlaybackState2
import player.StickyVideoPlayer
import playback.AutoPlaySettingsRepository
import settings.Config2
import playback.DisablePlaybackRepository
import app.player.state.PlaylistNavigator
import sticky.HostEvent
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyClosed
import app.player.sticky.StickyReason
import ui.ModifierUtils

class StickyComposePlayerComponentBinder(
    playerViewModelFactory: Resolver,
    actionHandler: Function1<Any?, Unit>,
    videoPlayerFocusManager: Config2,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    browserNavigator: PlayerMetadataProvider,
    disablePlaybackRepository: DisablePlaybackRepository,
    uriFactory: ComponentPlayerState,
    stickyPlayerStateManager: Clock,
    pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    muteService: MuteService,
    playbackStateChangedActionBinder: PublishSubject<Any>?,
    featureFlags: VideoPlayerFeatureFlags,
    playlistStateHolder: PlaylistNavigator,
) : BaseComponentBinder<VideoComponentDetail>(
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
    playbackStateChangedActionBinder,
    playlistStateHolder,
),
    ComponentBinder<VideoComponentDetail> {
    /**
     * Plain field rather than Compose state, so changing it through updateContentLoaded does not
     * trigger a recomposition by itself; shouldShowSticky reads it on the next one.
     */
    private var isContentLoaded = false
    /**
     * Holds the state of the previous picture-in-picture event, so each new event is compared
     * against the one before it.
     */
    private var lastDisplayState: ConsentValue = ConsentValue.Initial.Unknown
    /**
     * Set when the sticky player is closed and read by shouldShowSticky.
     */
    private val isStickyDismissed = mutableStateOf(false)

    /**
     * Writing through MutableState makes every composable that reads the state recompose.
     */
    private fun setStateValue(
        state: MutableState<Boolean>,
        value: Boolean,
    ) {
        state.value = value
    }

    /**
     * Used as the HandleLifecycle dismiss callback; it clears the view only when the view model's
     * controls report playback as ended, otherwise dismissal sends nothing.
     */
    private fun onVideoEnded(playerViewModel: ComponentHost) {
        if (viewModel().controls().isEnded) {
            sendViewCleared(playerViewModel)
        }
    }

    /**
     * Sends two events in this order: a plain ViewCleared, then a Sticky event carrying the
     * VIEW_CLEARED reason.
     */
    fun sendViewCleared(playerViewModel: ComponentHost) {
        playerViewModel.send(PlayerEvents.ViewCleared)
        playerViewModel.send(PlayerEvents.Sticky(StickyReason.VIEW_CLEARED))
    }

    /**
     * These overrides return fixed answers: always enabled, no accessibility label, and never
     * live, fullscreen, picture-in-picture or sticky.
     */
    override fun VideoComponentDetail.isEnabled(): Boolean = true

    override fun VideoComponentDetail.getAccessibilityLabel(): String? = null

    override fun VideoComponentDetail.isLive(): Boolean = false

    override fun VideoComponentDetail.isFullscreen(): Boolean = false

    override fun VideoComponentDetail.isPictureInPicture(): Boolean = false

    override fun VideoComponentDetail.getItems(): List<Any?> = this.playlist

    /**
     * Returns null when the detail has no container; otherwise the container is converted to a
     * Story.
     */
    override fun VideoComponentDetail.getVideoMetadata(): Story? =
        this.container?.let { container ->
            StoryConverters.toStory(container)
        }

    /**
     * Returns null unless the content is a Card whose item is a VideoItem; in that case the id is
     * that item's thumbnail URL.
     */
    override fun VideoComponentDetail.getVideoId(): String? = (this.content as? Content2.Card)?.item?.let { identifiable ->
        (identifiable as? VideoItem)?.thumbnail?.url
    }

    /**
     * Always a 16:9 crop, whatever the content; it is read inside composition.
     */
    override val VideoComponentDetail.videoPlayerAspectRatio: AspectRatio
        @Composable get() = AspectRatio.Crop.Ratio16x9

    override fun VideoComponentDetail.isSticky(): Boolean = false

    /**
     * True only when both conditions hold. If the last state is granted and a different state
     * arrives, this returns true; if the last state is not granted, every new state returns false.
     */
    fun isStateChanged(state: ConsentValue): Boolean {
        return state != lastDisplayState && lastDisplayState.isGranted()
    }

    fun shouldShowSticky(playbackState: PlaybackState2): Boolean {
        // The sticky player renders only while no media item is loaded, playback has not ended and
        // the sticky player has not been dismissed.
        return !isContentLoaded && playbackState != PlaybackState2.ENDED && !isStickyDismissed.value
    }

    /**
     * The effect is keyed on the detail id, so a new id disposes the old subscription and
     * subscribes again before the base Bind runs.
     */
    @Composable
    override fun Bind(componentData: ComponentData<VideoComponentDetail>) {
        val detail = componentData.data
        DisposableEffect(detail.getId2()) {
            subscribeToPlayerEvents(this)
        }
        super.Bind(componentData)
    }

    /**
     * Renders nothing; this binder only contributes the player through RenderVideoPlayer.
     */
    @Composable
    override fun RenderComponentData(
        componentData: ComponentData<VideoComponentDetail>,
        isSelected: Boolean,
        onCardClick: (Any?) -> Unit,
        onThumbnailClick: (Any?) -> Unit,
    ) {
        // noop
    }

    @Composable
    override fun RenderVideoPlayer(
        playerViewModel: ComponentHost,
        componentData: ComponentData<VideoComponentDetail>,
        modifier: Modifier,
    ) {
        val detail = componentData.data
        // Remembered per composition. It is true while picture-in-picture mode is on, and
        // HandleLifecycle receives it.
        val showLastPlayerFrame = remember { mutableStateOf(false) }

        getPictureInPictureSubject()?.let {
            observePipVisibility(it) { isInPipMode ->
                setStateValue(
                    state = showLastPlayerFrame,
                    value = isInPipMode,
                )
            }
        }

        // Called before the shouldShowSticky check, so host events are still collected while the
        // sticky player is hidden.
        HandlePlayerEvents(detail.getId2(), playerViewModel)

        // Read during composition; this reading decides whether the sticky player is drawn in this
        // pass.
        val playerState =
            playerViewModel.playbackState().snapshot().playerState()

        if (shouldShowSticky(playerState)) {
            val playlistStateHolder = getPlaylistStateHolder()

            HandleLifecycle(
                viewModel = playerViewModel,
                state = showLastPlayerFrame,
                playlist = playlistStateHolder,
                onDismiss = {
                    onVideoEnded(playerViewModel = playerViewModel)
                },
            )

            // The test tag lets UI tests find the sticky player.
            StickyVideoPlayer(
                playerViewModel = playerViewModel,
                modifierParam = ModifierUtils.applyEnabled(modifier, true)
                    .wrapContentHeight()
                    .testTag("composeStickyPlayer"),
            )
        }
    }

    @Composable
    fun HandlePlayerEvents(
        id: String,
        playerViewModel: ComponentHost,
    ) {
        // Collection restarts when the id changes and is cancelled when this composable leaves
        // composition.
        LaunchedEffect(id) {
            playerViewModel.events().collect(PlayerEventCollector(playerViewModel))
        }
    }

    /**
     * The scope argument is not used. When there is no picture-in-picture subject, the result
     * wraps null and disposing it does nothing.
     */
    private fun subscribeToPlayerEvents(scope: DisposableEffectScope): DisposableEffectResult =
        SubscriptionEffectResult(
            getPictureInPictureSubject()?.subscribe { event ->
                onPlayerStateChanged(event)
            },
        )

    /**
     * The comparison must run before lastDisplayState is overwritten, or isStateChanged would
     * compare the event with itself and always return false.
     */
    private fun onPlayerStateChanged(event: PictureInPictureModeChanged) {
        if (isStateChanged(event.pipState)) {
            viewModel().setStickyVisible(true)
        }
        lastDisplayState = event.pipState
    }

    // Clears the player once the sticky player has been closed.
    private inner class PlayerEventCollector(
        private val playerViewModel: ComponentHost,
    ) : FlowCollector<HostEvent> {
        override suspend fun emit(value: HostEvent) {
            collectEvent(value)
        }

        /**
         * Only StickyClosed is handled; every other HostEvent is ignored.
         */
        private fun collectEvent(event: HostEvent) {
            when (event) {
                is StickyClosed -> {
                    viewModel().setStickyDismissed(true)
                    // This is Compose state, so shouldShowSticky turns false on the next
                    // recomposition and the player is removed.
                    isStickyDismissed.value = true
                    viewModel().setOnDismissed { Unit }
                    // Clearing comes last, after both the view model and this binder have recorded
                    // the dismissal.
                    sendViewCleared(playerViewModel)
                }
            }
        }
    }

    /**
     * Content counts as loaded whenever the host's playback state holds any non-null media item.
     */
    override fun updateContentLoaded(playerViewModel: ComponentHost) {
        isContentLoaded = playerViewModel.playbackState().mediaItem() != null
    }

    /**
     * Adapts an Rx subscription to Compose's effect disposal; a null subscription is tolerated.
     */
    private class SubscriptionEffectResult(
        private val disposable: Disposable?,
    ) : DisposableEffectResult {
        override fun dispose() {
            disposable?.dispose()
        }
    }
}
