/*
 * A base binder for grid-card video items. Each generic hook from BaseComponentBinder is
 * overridden to cast the item to ComponentItem.Card2.GridCard and delegate to an open, card-typed
 * method. Subclasses change behaviour by overriding those card-typed methods. Their defaults
 * either read card fields (autoplay, tapToPlayInline, sticky, mediaMetadata, cardStyle) or return
 * fixed values. The casts use as, so any item that is not a GridCard throws ClassCastException.
 */
package video.compose.binder

import androidx.compose.runtime.Composable
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import focus.Config2 as VideoPlayerFocusManager
import app.cards2.ContentBlock as ComponentItem
import cards.CardActionRouter as ApiModule
import app.content.AspectRatio
import app.content.Image2 as Thumbnail2
import layout.LayoutInfo
import io.reactivex.subjects.BehaviorSubject
import app.audio.MuteService
import playerfactory.PlayerViewModelFactory
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider

/**
 * Every constructor argument is passed to BaseComponentBinder unchanged; actionHandler is also
 * kept here for subclasses.
 */
abstract class VideoComposeRegularStackedComponentBinder(playerViewModelFactory: PlayerViewModelFactory,
                                                  videoPlayerFocusManager: VideoPlayerFocusManager,
                                                  autoPlaySettingsRepository: AutoPlaySettingsRepository,
                                                  actionHandler: (Any?) -> Unit,
                                                  scrollStateProvider: ScrollStateProvider,
                                                  layoutInfo: LayoutInfo?,
                                                  playerState: ComponentPlayerState?,
                                                  featureFlags: VideoPlayerComponentBinderFeatureFlags,
                                                  disablePlaybackRepository: DisablePlaybackRepository,
                                                  stickyPlayerStateManager: Clock, subject:
                                                  BehaviorSubject<Any?>?,
                                                  muteService: MuteService?
) : BaseComponentBinder(playerViewModelFactory, videoPlayerFocusManager, autoPlaySettingsRepository, actionHandler, scrollStateProvider, layoutInfo, playerState, featureFlags, disablePlaybackRepository, stickyPlayerStateManager, subject, muteService) {
    /**
     * The constructor parameter is not a property, so it is stored again here to make it visible
     * to subclasses.
     */
    protected val actionHandler: (Any?) -> Unit = actionHandler
    /**
     * Built once per binder instance and wired to the same actionHandler.
     */
    protected val actionDispatcher = ApiModule(actionHandler = actionHandler)
    /**
     * Backs shouldHideTitle. The default false means titles are never hidden unless a subclass
     * overrides it.
     */
    open fun shouldShowOverlay(item: ComponentItem.Card2.GridCard): Boolean = false
    /**
     * Backs isAutoPlayable, with a default of true. It is separate from hasAutoplay, which reads
     * the card's autoplay field.
     */
    open fun shouldAutoStart(item: ComponentItem.Card2.GridCard): Boolean = true
    /**
     * Backs shouldShowProgress, so progress is off by default.
     */
    open fun isMuteAllowed(item: ComponentItem.Card2.GridCard): Boolean = false
    /**
     * Backs isAutoPlayAllowed by returning the card's autoplay flag.
     */
    open fun hasAutoplay(item: ComponentItem.Card2.GridCard): Boolean = item.autoplay
    /**
     * Backs getAccessibilityLabel; the default null supplies no label.
     */
    open fun resolveBadgeText(item: ComponentItem.Card2.GridCard): String? = null
    /**
     * Backs isOverlayVisible, which is false by default.
     */
    open fun shouldShowPoster(item: ComponentItem.Card2.GridCard): Boolean = false
    /**
     * Backs isVideoAvailable, so a card counts as available only when tapToPlayInline is set.
     */
    open fun isPlaybackFocusable(item: ComponentItem.Card2.GridCard): Boolean = item.tapToPlayInline
    /**
     * Backs getThumbnail, which is null by default.
     */
    open fun resolveEndCard(item: ComponentItem.Card2.GridCard): Thumbnail2? = null
    /**
     * Backs isInlineEnabled(item) by returning the card's sticky flag.
     */
    open fun isInlinePlayable(item: ComponentItem.Card2.GridCard): Boolean = item.sticky
    /**
     * Backs getTitle. It returns the metadata subtitle, or null when mediaMetadata is absent.
     */
    open fun resolveVideoId(item: ComponentItem.Card2.GridCard): String? =
        item.mediaMetadata?.subtitle
    /**
     * Must be composable because getVideoAspectRatio is. A card style with no ratio falls back to
     * AspectRatio.Default.
     */
    @Composable
    open fun getVideoPlayerAspectRatio(item: ComponentItem.Card2.GridCard): AspectRatio = item.cardStyle.aspectRatio ?: AspectRatio.Default
    override fun shouldHideTitle(item: ComponentItem): Boolean {
        return shouldShowOverlay(item as ComponentItem.Card2.GridCard)
    }
    override fun shouldShowProgress(item: ComponentItem): Boolean {
        return isMuteAllowed(item as ComponentItem.Card2.GridCard)
    }
    override fun isAutoPlayAllowed(item: ComponentItem): Boolean {
        return hasAutoplay(item as ComponentItem.Card2.GridCard)
    }
    override fun getAccessibilityLabel(item: ComponentItem): String? {
        return resolveBadgeText(item as ComponentItem.Card2.GridCard)
    }
    override fun isOverlayVisible(item: ComponentItem): Boolean {
        return shouldShowPoster(item as ComponentItem.Card2.GridCard)
    }
    override fun isVideoAvailable(item: ComponentItem): Boolean {
        return isPlaybackFocusable(item as ComponentItem.Card2.GridCard)
    }
    override fun getThumbnail(item: ComponentItem): Thumbnail2? {
        return resolveEndCard(item as ComponentItem.Card2.GridCard)
    }
    override fun isInlineEnabled(item: ComponentItem): Boolean {
        return isInlinePlayable(item as ComponentItem.Card2.GridCard)
    }
    @Composable
    override fun getVideoAspectRatio(item: ComponentItem): AspectRatio {
        return getVideoPlayerAspectRatio(item as ComponentItem.Card2.GridCard)
    }
    override fun getTitle(item: ComponentItem): String? {
        return resolveVideoId(item as ComponentItem.Card2.GridCard)
    }
    override fun isAutoPlayable(item: ComponentItem): Boolean {
        return shouldAutoStart(item as ComponentItem.Card2.GridCard)
    }
}
