/*
 * Renders enhanced stacked video cards in Compose on top of BaseComponentBinder. Card content is
 * drawn by a CardActionRouter built from the constructor's actionHandler. The player is drawn by
 * PlayerComposable, sized from the card's style, and each PlayerState emitted by the player is
 * turned into a card view model and sent to actionHandler. Each base-class item query casts the
 * ComponentItem to EnhancedCard and delegates to an open per-item hook, so subclasses change
 * behavior by overriding hooks. An item that is not an EnhancedCard throws ClassCastException.
 */
package video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.cards2.ComponentData as CardComponentData
import app.cards2.ComponentAction as CardViewModel
import app.cards2.ContentBlock as ComponentItem
import app.cards2.ContentBlock.Card2.EnhancedCard as VideoCardItem
import cards.CardActionRouter
import kotlinx.coroutines.flow.filterIsInstance
import layout.LayoutInfo
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider
import app.content.AspectRatio
import app.content.Image2 as Thumbnail2
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import focus.Config2 as VideoPlayerFocusManager
import component.ComponentHost as PlayerViewModel
import playerfactory.PlayerViewModelFactory
import viewstate.PlayerViewState as PlayerState
import video.compose.binder.BaseComponentBinder
import video.compose.binder.ComponentPlayerState
import video.compose.binder.PlayerComposable
import video.compose.binder.PlayerParamsUtils
import video.compose.binder.VideoPlayerFeatureFlags

/**
 * Binds enhanced stacked video cards; player state changes are reported
 * through the action handler.
 */
open class VideoComposeEnhancedStackedComponentBinder(
    playerViewModelFactory: PlayerViewModelFactory,
    videoPlayerFocusManager: VideoPlayerFocusManager,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    private val actionHandler: (CardViewModel) -> Unit,
    scrollStateProvider: ScrollStateProvider,
    layoutInfo: LayoutInfo?,
    componentPlayerState: ComponentPlayerState?,
    featureFlags: VideoPlayerFeatureFlags,
    disablePlaybackRepository: DisablePlaybackRepository
) : BaseComponentBinder(
    playerViewModelFactory,
    videoPlayerFocusManager,
    autoPlaySettingsRepository,
    actionHandler,
    scrollStateProvider,
    layoutInfo,
    componentPlayerState,
    featureFlags,
    disablePlaybackRepository
) {
    /**
     * Created once per binder instance. It shares the same actionHandler that the base class
     * receives.
     */
    private val cardActionRouter = CardActionRouter(
        actionHandler = actionHandler
    )

    @Composable
    override fun RenderComponentData(
        componentData: CardComponentData,
        enabled: Boolean,
        onCardClick: (CardViewModel) -> Unit,
        onThumbnailClick: (CardViewModel) -> Unit
    ) {
        // The enabled flag is inverted for the router. Card clicks go to onCardClick, not to the
        // stored actionHandler.
        cardActionRouter.render(
            componentData = componentData,
            disabled = !enabled,
            actionHandler = onCardClick,
            thumbnailClickHandler = onThumbnailClick
        )
    }

    @Composable
    override fun RenderVideoPlayer(
        playerViewModel: PlayerViewModel,
        componentData: CardComponentData,
        modifier: Modifier
    ) {
        // The cast throws if the component's item is not an EnhancedCard.
        val aspectRatio = PlayerParamsUtils.aspectRatioOf(
            aspectRatio = (componentData.item() as VideoCardItem).videoPlayerAspectRatio
        )
        PlayerComposable(
            playerViewModel = playerViewModel,
            aspectRatio = aspectRatio,
            modifier = modifier
        )
        // Keyed on playerViewModel, so the collector restarts only when a different player view
        // model is passed, and it is cancelled when this composable leaves composition.
        LaunchedEffect(playerViewModel) {
            playerViewModel.state
                .filterIsInstance<PlayerState>()
                .collect {
                    // Fires for every PlayerState emission, not only for distinct states. Values
                    // that are not PlayerState were already dropped by filterIsInstance.
                    actionHandler(toCardViewModel(componentData))
                }
        }
    }

    /**
     * Open so subclasses can change which view model accompanies player state reports. By default
     * it is built by the same router that renders the card.
     */
    open fun toCardViewModel(cardData: CardComponentData): CardViewModel {
        return cardActionRouter.toViewModel(cardData)
    }

    /**
     * Feeds isAutoPlayable. A card with autoplay false is never reported as auto-playable unless a
     * subclass overrides this.
     */
    open fun isItemEnabled(item: VideoCardItem): Boolean =
        item.autoplay

    open fun getItemSubtitle(item: VideoCardItem): String? =
        null

    open fun isItemHighlighted(item: VideoCardItem): Boolean =
        false

    open fun isItemLoading(item: VideoCardItem): Boolean =
        false

    open fun isItemSelectable(item: VideoCardItem): Boolean =
        true

    /**
     * Feeds isVideoAvailable, so by default only cards that allow inline tap-to-play report a
     * video.
     */
    open fun hasItemVideo(item: VideoCardItem): Boolean =
        item.tapToPlayInline

    open fun getItemThumbnail(item: VideoCardItem): Thumbnail2? =
        null

    /**
     * Feeds getTitle. The result is null when the card has no media metadata.
     */
    open fun getItemTitle(item: VideoCardItem): String? =
        item.mediaMetadata?.subtitle

    /**
     * The getter is composable because it is read during composition, both by RenderVideoPlayer
     * and by getVideoAspectRatio. It falls back to AspectRatio.Default when the card style sets no
     * ratio.
     */
    open val VideoCardItem.videoPlayerAspectRatio: AspectRatio
        @Composable get() = cardStyle.aspectRatio ?: AspectRatio.Default

    open fun isItemOverlayVisible(item: VideoCardItem): Boolean =
        false

    override fun isAutoPlayable(item: ComponentItem): Boolean =
        isItemEnabled(item as VideoCardItem)

    override fun getAccessibilityLabel(item: ComponentItem): String? =
        getItemSubtitle(item as VideoCardItem)

    override fun shouldHideTitle(item: ComponentItem): Boolean =
        isItemHighlighted(item as VideoCardItem)

    override fun shouldShowProgress(item: ComponentItem): Boolean =
        isItemLoading(item as VideoCardItem)

    /**
     * By default every EnhancedCard allows autoplay, because isItemSelectable returns true.
     */
    override fun isAutoPlayAllowed(item: ComponentItem): Boolean =
        isItemSelectable(item as VideoCardItem)

    override fun isVideoAvailable(item: ComponentItem): Boolean =
        hasItemVideo(item as VideoCardItem)

    override fun getThumbnail(item: ComponentItem): Thumbnail2? =
        getItemThumbnail(item as VideoCardItem)

    override fun getTitle(item: ComponentItem): String? =
        getItemTitle(item as VideoCardItem)

    /**
     * Uses the same aspect ratio as RenderVideoPlayer, so the base class and the player agree on
     * size.
     */
    @Composable
    override fun getVideoAspectRatio(item: ComponentItem): AspectRatio =
        (item as VideoCardItem).videoPlayerAspectRatio

    override fun isOverlayVisible(item: ComponentItem): Boolean =
        isItemOverlayVisible(item as VideoCardItem)
}
