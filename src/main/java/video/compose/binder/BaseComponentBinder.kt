package video.compose.binder

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.audio.MuteService
import app.content.AspectRatio
import app.content.Image2
import app.player.state.EnableCropStateModifier
import app.player.state.MatchParentModifier
import app.player.state.PlaybackState2
import app.player.state.ThumbnailEnabledModifier
import app.player.state.ThumbnailUrlModifier
import app.player.sticky.PlayerEvents
import app.ui.common.CodeRanges
import binding.ComponentBinding
import cards.lists.DefaultLazyContainerScrollStateProvider
import component.ComponentHost
import focus.Config2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import layout.LayoutMode
import params.VideoPlayerParams
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import playback.PlaybackTrigger
import playerfactory.PlayerViewModelFactory

/**
 * Base of the feed's inline video card binders. It draws the card ([RenderComponentData]) and,
 * when the card's video can play inline, the player above it ([RenderVideoPlayer]) with the
 * player feature that [playerViewModelFactory] gives for the card's id. The video starts by
 * itself only while the auto-play setting is on, nothing plays elsewhere (picture-in-picture,
 * cast) and the screen's [videoPlayerFocusManager] gives it focus. When a card leaves the screen
 * by scrolling, where its video stood is kept in the session store and taken up again when the
 * card comes back; a rotation keeps the playback as it is.
 *
 * The hooks below read the card's block (the card item); subclasses answer them for their own
 * card type.
 */
abstract class BaseComponentBinder(
    private val playerViewModelFactory: PlayerViewModelFactory,
    private val videoPlayerFocusManager: Config2,
    private val autoPlaySettingsRepository: AutoPlaySettingsRepository,
    private val onAction: (ComponentAction) -> Unit,
    private val scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    // The layout and player state the subclasses were built with; the base reads neither.
    layoutInfo: Any? = null,
    playerState: Any? = null,
    protected val featureFlags: VideoPlayerFeatureFlags = VideoPlayerFeatureFlags(),
    private val disablePlaybackRepository: DisablePlaybackRepository,
    // The sticky player's state, the picture-in-picture relay and the mute service of the binders
    // that dock their player; the base reads none of them.
    stickyPlayerStateManager: Clock? = null,
    pictureInPictureSubject: BehaviorSubject<*>? = null,
    muteService: MuteService? = null,
) : ComponentBinding.ComponentBinder2 {

    /** What a card's player stood at when the card left the screen. */
    private data class SavedPlayback(val contentId: String?, val wasPlaying: Boolean)

    /** The auto-play setting as last seen. */
    data class AutoPlaySettings(val isEnabled: Boolean)

    private val sessionStore = mutableMapOf<String, Any>()
    private val positions = mutableMapOf<String, Int>()
    private val inlineIds = mutableSetOf<String>()
    private val cardActions = mutableMapOf<String, ComponentAction>()
    private var autoPlaySettings = AutoPlaySettings(isEnabled = false)
    private var layoutMode = LayoutMode.FEATURE
    private var position = 0
    private var orientationListener: PlayerOrientationListener? = null
    private val sharedOrientation = mutableIntStateOf(0)

    // region hooks on the card item

    open fun isAutoPlayable(item: ContentBlock): Boolean = false

    open fun isAutoPlayAllowed(item: ContentBlock): Boolean = true

    open fun isVideoAvailable(item: ContentBlock): Boolean = false

    open fun isInlineEnabled(item: ContentBlock): Boolean = true

    open fun shouldHideTitle(item: ContentBlock): Boolean = false

    open fun shouldShowProgress(item: ContentBlock): Boolean = false

    open fun isOverlayVisible(item: ContentBlock): Boolean = false

    open fun getAccessibilityLabel(item: ContentBlock): String? = null

    /** The still shown in the player until its video starts; none by default. */
    open fun getThumbnail(item: ContentBlock): Image2? = null

    /** The id of the card's video; the card's own id stands in when null. */
    open fun getTitle(item: ContentBlock): String? = null

    @Composable
    open fun getVideoAspectRatio(item: ContentBlock): AspectRatio = AspectRatio.Crop.Ratio16x9

    // endregion

    @Composable
    abstract fun RenderComponentData(
        componentData: ComponentData,
        enabled: Boolean,
        onCardClick: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit,
    )

    /** Called once with each player feature the binder takes for a card. */
    open fun onPlayerViewModelReady(playerViewModel: ComponentHost) {}

    @Composable
    abstract fun RenderVideoPlayer(playerViewModel: ComponentHost, componentData: ComponentData, modifier: Modifier)

    @Composable
    override fun bind(componentData: ComponentData) {
        val block = componentData.block
        Column {
            if (isPlayable(componentData)) {
                BindPlayer(componentData)
            }
            RenderComponentData(componentData, !shouldHideTitle(block), onAction, onAction)
        }
    }

    @Composable
    private fun BindPlayer(item: ComponentData) {
        val block = item.block
        val sessionTag = "$LOG_TAG:${block.id}"
        val viewModel = remember(block.id) { playerViewModelFactory.resolve(block.id).also(::onPlayerViewModelReady) }
        val autoPlay = remember { mutableStateOf(autoPlaySettings.isEnabled) }
        val bindingId = LocalConfiguration.current.orientation
        val orientation = remember { sharedOrientation.apply { intValue = if (bindingId == 2) 90 else 0 } }
        val context = LocalContext.current
        val compositeDisposable = remember(block.id) { CompositeDisposable() }
        val params = VideoPlayerParams(
            contentId = getTitle(block) ?: block.id,
            trigger = if (isAutoPlayable(block)) PlaybackTrigger.AUTOSTART else PlaybackTrigger.MANUAL,
            isMuted = isAutoPlayable(block) && videoPlayerFocusManager.isMuted(),
            isAutoplayEnabled = autoPlay.value && isAutoPlayAllowed(block) && isAutoPlayable(block),
        )
        val action = ComponentAction(
            ComponentAction.ActionPayload((block as? ContentBlock.Card2)?.primaryText, (block as? ContentBlock.Card2)?.tapAction ?: android.net.Uri.EMPTY),
            item,
        )
        val aspectRatio = getVideoAspectRatio(block)

        DisposableEffect(Unit) {
            DisposableWrapper(autoPlaySettingsRepository.observeAutoPlay().subscribe { enabled ->
                autoPlaySettings = AutoPlaySettings(enabled)
                autoPlay.value = enabled
            })
        }
        LaunchedEffect(block.id) {
            positions.getOrPut(block.id) { positions.size }
            LayoutModeUpdater(this@BaseComponentBinder, item)()
        }
        LaunchedEffect(block.id, params.isAutoplayEnabled) {
            PlaybackStateUpdater(viewModel, featureFlags.playerReuse && isAutoPlayAllowed(block), this@BaseComponentBinder,
                block.id, params, sessionTag, item)()
        }
        SideEffect {
            ViewStateSyncer(this, item, action, params, viewModel)()
            PlayerBindingUpdater(this, viewModel, orientation)()
        }
        DisposableEffect(block.id) {
            sessionStore[sessionTag] = true
            if (isInlineEnabled(block)) {
                inlineIds += block.id
                orientationListener = orientationListener ?: PlayerOrientationListener(context, orientation)
                orientationListener?.enable()
            }
            compositeDisposable.add(disablePlaybackRepository.observePipOrCast().subscribe { elsewhere ->
                if (elsewhere) videoPlayerFocusManager.releaseFocus(block.id)
            })
            PlayerDisposableEffect(this@BaseComponentBinder, sessionTag, bindingId, item, params, viewModel,
                compositeDisposable, orientation)
        }
        RenderVideoPlayer(
            viewModel,
            item,
            Modifier.fillMaxWidth()
                .aspectRatio(PlayerParamsUtils.aspectRatioOf(aspectRatio))
                .semantics { getAccessibilityLabel(block)?.let { contentDescription = it } }
                .clickable { onAction(cardActions[block.id] ?: action) },
        )
    }

    /** A card gets a player when it has a video that plays inline. */
    fun isPlayable(item: ComponentData): Boolean = isVideoAvailable(item.block) && isInlineEnabled(item.block)

    /** Whether the card [id] was bound with an inline player. */
    fun isInlineEnabled(id: String): Boolean = id in inlineIds

    /**
     * Hands the player the card's content. It plays at once when it did so as the card left the
     * screen, or when it may start by itself, nothing plays elsewhere and it gets the focus.
     */
    fun updatePlayback(sourceId: String, params: VideoPlayerParams, viewModel: ComponentHost, sessionTag: String, item: ComponentData) {
        val saved = (sessionStore[item.block.id] as? SavedPlayback)?.takeIf { it.contentId == params.contentId }
        val shouldPlay = !disablePlaybackRepository.isCastActive() &&
            (saved?.wasPlaying == true || params.isAutoplayEnabled) &&
            videoPlayerFocusManager.requestFocus(sourceId)
        logEvent("updatePlayback", sessionTag, "play=$shouldPlay")
        viewModel.send(
            PlayerEvents.ContentInfo(
                title = (item.block as? ContentBlock.Card2)?.primaryText.orEmpty(),
                contentId = params.contentId ?: sourceId,
                description = getAccessibilityLabel(item.block).orEmpty(),
                metadata = PlayerParamsUtils.buildPlayerParams(params),
                trigger = params.trigger,
                shouldPlay = shouldPlay,
                location = sessionTag,
            )
        )
    }

    /**
     * Brings the player's view in line with the card: the still shows until the video may start
     * by itself, an inline card crops the video to its frame, and a tap on the player sends the
     * card's [action].
     */
    fun syncViewState(item: ComponentData, action: ComponentAction, params: VideoPlayerParams, viewModel: ComponentHost) {
        cardActions[item.block.id] = action
        viewModel.update(ThumbnailEnabledModifier(!params.isAutoplayEnabled))
        viewModel.update(ThumbnailUrlModifier(getThumbnail(item.block)?.url))
        viewModel.update(EnableCropStateModifier(layoutMode == LayoutMode.INLINE))
    }

    /** In landscape ([orientation] in degrees) the player fills its parent. */
    fun applyViewState(orientation: Int, viewModel: ComponentHost) {
        viewModel.update(MatchParentModifier(CodeRanges.isGroupTwo(orientation)))
    }

    /** Keeps where the card's video stands, and gives its focus back, as the card leaves the screen. */
    fun savePlaybackState(item: ComponentData, sessionStore: MutableMap<String, Any>, params: VideoPlayerParams,
                          contentId: String?, viewModel: ComponentHost) {
        sessionStore[item.block.id] = SavedPlayback(contentId ?: params.contentId,
            viewModel.state().status == PlaybackState2.PLAYING)
        videoPlayerFocusManager.releaseFocus(item.block.id)
    }

    /** The card's place in the feed, in the order the cards were first bound. */
    fun positionOf(id: String): Int = positions[id] ?: positions.size

    /** The last position still laid out as the feature card: the first one the list shows. */
    fun getScrollThreshold(): Int = scrollStateProvider.getCurrentStateValue()?.firstVisibleItemIndex ?: 0

    fun setLayoutMode(mode: LayoutMode) {
        layoutMode = mode
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getSessionStore(): MutableMap<String, Any> = sessionStore

    fun getAutoPlaySettings(): AutoPlaySettings = autoPlaySettings

    fun getOrientationListener(): PlayerOrientationListener? = orientationListener

    fun logEvent(event: String, tag: String, message: String) {
        Log.d(LOG_TAG, "$event [$tag] $message")
    }

    private companion object {
        const val LOG_TAG = "VideoComponentBinder"
    }
}
