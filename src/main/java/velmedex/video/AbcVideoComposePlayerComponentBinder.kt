/*
 * Binds video component detail blocks to an inline video player. Each ContentBlock override casts
 * the block to VideoComponentDetail and hands it to a public helper, which either reads one field
 * of the detail or returns a fixed value. RenderComponentData passes card rendering to an
 * ApplicationModule built from the same actionHandler. RenderVideoPlayer hosts PrismPlayerHost
 * only while inline playback is enabled. It sizes the host with resolveAspectRatio, builds its
 * controls through configurePlayerControls from featureFlags and the playlist, and lets
 * pipVisibilityChanged decide whether the player is shown.
 */
package velmedex.video

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.AspectRatio
import app.content.Content2 as Content
import app.content.Identifiable
import app.content.Story
import app.content.StoryConverters
import app.abc.detail.VideoComponentDetail
import app.lookup.Resolver
import app.media.VideoItem
import app.news.components.ApplicationModule
import app.player.state.PlaylistNavigator as PlaylistStateHolder
import app.ui.common.observePipVisibility
import cards.lists.DefaultLazyContainerScrollStateProvider
import controls.StandardControls
import component.ComponentHost
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import navigation.PlayerMetadataProvider
import playback.AutoPlaySettingsRepository
import playback.DisablePlaybackRepository
import playback.VideoPlayerFocusManager
import playlist.PlaylistControls
import prism.PrismPlayerHost
import prism.ServiceComponent
import prism.rememberPrismPlayerControls
import shapes.PlayerShapes
import theme.ThemeLocals
import video.compose.binder.BaseComponentBinder
import video.compose.binder.Clock
import video.compose.binder.ComponentPlayerState
import video.compose.binder.PlayerParamsUtils
import video.compose.binder.VideoPlayerFeatureFlags

/*
  Implementation of [BaseComponentBinder] for [VideoComponentDetail] components.
*/
class AbcVideoComposePlayerComponentBinder(
  playerViewModelFactory: Resolver,
  actionHandler: (Any?) -> Unit,
  videoPlayerFocusManager: VideoPlayerFocusManager,
  autoPlaySettingsRepository: AutoPlaySettingsRepository,
  scrollStateProvider: DefaultLazyContainerScrollStateProvider,
  browserNavigator: PlayerMetadataProvider,
  uriFactory: ComponentPlayerState,
  disablePlaybackRepository: DisablePlaybackRepository,
  featureFlags: VideoPlayerFeatureFlags,
  stickyPlayerStateManager: Clock,
  thumbnailOffsetChanged: BehaviorSubject<Pair<Float, Float>>? = null,
  pipVisibilityChanged: PublishSubject<PipVisibilityChange>? = null,
  playlistStateHolder: PlaylistStateHolder,
) : BaseComponentBinder(
  actionHandler = actionHandler,
  disablePlaybackRepository = disablePlaybackRepository,
  videoPlayerFocusManager = videoPlayerFocusManager,
  autoPlaySettingsRepository = autoPlaySettingsRepository,
  scrollStateProvider = scrollStateProvider,
  browserNavigator = browserNavigator,
  uriFactory = uriFactory,
  stickyPlayerStateManager = stickyPlayerStateManager,
  playerViewModelFactory = playerViewModelFactory,
  featureFlags = featureFlags,
  pipVisibilityChanged = pipVisibilityChanged,
  thumbnailOffsetChanged = thumbnailOffsetChanged,
  playlistStateHolder = playlistStateHolder
) {

  /**
   * Built once per binder from the constructor's actionHandler, so card actions from
   * RenderComponentData reach the same handler that the base class receives.
   */
  private val componentRenderer =
    ApplicationModule(
      actionHandler = actionHandler
    )

  /**
   * Every override here uses a hard `as` cast, so a block of any other type throws
   * ClassCastException instead of yielding null. The id is the detail's containerByline, taken
   * through getContentId.
   */
  override fun getVideoId(block: ContentBlock): String? =
    getContentId(block as VideoComponentDetail)

  /**
   * The start position is the detail's index, passed through unchanged.
   */
  override fun getStartPosition(block: ContentBlock): Int =
    getContentStartPosition(block as VideoComponentDetail)

  override fun shouldAutoPlay(block: ContentBlock): Boolean =
    isAutoPlay(block as VideoComponentDetail)

  override fun isSticky(block: ContentBlock): Boolean =
    isStickyContent(block as VideoComponentDetail)

  override fun isPortrait(block: ContentBlock): Boolean =
    isVerticalContent(block as VideoComponentDetail)

  override fun shouldShowPoster(block: ContentBlock): Boolean =
    hasPoster(block as VideoComponentDetail)

  override fun shouldShowControls(block: ContentBlock): Boolean =
    showControlsByDefault(block as VideoComponentDetail)

  override fun getPlayerShape(block: ContentBlock): Shape =
    resolvePlayerShape(block as VideoComponentDetail)

  override fun getPlaylistItems(block: ContentBlock): List<*> =
    listPlaylistItems(block as VideoComponentDetail)

  override fun getPlaybackSource(block: ContentBlock): Story? =
    resolvePlaybackSource(block as VideoComponentDetail)

  override fun isLiveStream(block: ContentBlock): Boolean =
    checkLiveStream(block as VideoComponentDetail)

  override fun getVideoTitle(block: ContentBlock): String? =
    resolveVideoTitle(block as VideoComponentDetail)

  @Composable
  override fun getVideoPlayerAspectRatio(block: ContentBlock): AspectRatio =
    resolveAspectRatio(block as VideoComponentDetail)

  /**
   * Always false, because resolveCompactMode ignores the detail.
   */
  @Suppress("UNUSED_PARAMETER")
  override fun isCompactMode(block: ContentBlock): Boolean =
    resolveCompactMode(block as VideoComponentDetail)

  /**
   * with(componentRenderer) makes the ApplicationModule the receiver, so RenderComponent resolves
   * against it. componentData, onCardClick and onThumbnailClick are passed on in that order.
   */
  @Composable
  override fun RenderComponentData(
    componentData: ComponentData,
    withSystemPadding: Boolean,
    onCardClick: (Identifiable) -> Unit,
    onThumbnailClick: (Action) -> Unit
  ) = with(componentRenderer) {
    RenderComponent(
      componentData,
      onCardClick,
      onThumbnailClick
    )
  }

  /**
   * Applies the controls configuration and adds the controls enabled by the feature flags.
   * Playlist controls are only added when the playlist has items.
   */
  private fun configurePlayerControls(
    componentData: ComponentData,
    serviceComponent: ServiceComponent
  ) {
    // The shared controlsConfiguration is applied before any of the flag-controlled controls are
    // added.
    serviceComponent.useConfiguration(controlsConfiguration)

    if (featureFlags.isPrimaryControlEnabled) {
      // The primary control is added only when its feature flag is on, whatever the content is.
      serviceComponent.addControl(StandardControls.primaryControl())
    }

    if (featureFlags.isPlaylistControlsEnabled) {
      // The detail is cast here too, so this holds only for VideoComponentDetail. For example,
      // with the flag on and a three-item playlist, previous and next are added; with an empty
      // playlist neither is added, even though the flag is on.
      val playlistItems = listPlaylistItems(componentData.detail as VideoComponentDetail)
      if (playlistItems.isNotEmpty()) {
        serviceComponent.addControls(
          PlaylistControls.previousControl(),
          PlaylistControls.nextControl(),
        )
      }
    }
  }

  // region Player session methods

  /**
   * Converts the component's container into a [Story] via [StoryConverters].
   */
  fun resolvePlaybackSource(detail: VideoComponentDetail): Story? =
    detail.container?.let { StoryConverters.toStory(it) }

  /**
   * Always false: the detail carries no live flag.
   */
  fun checkLiveStream(@Suppress("UNUSED_PARAMETER") detail: VideoComponentDetail): Boolean = false

  /**
   * Returns the thumbnail caption of a video card's item, if any.
   */
  fun resolveVideoTitle(detail: VideoComponentDetail): String? =
    (detail.content as? Content.Card)
      ?.item
      ?.let { it as? VideoItem }
      ?.thumbnail?.caption

  /**
   * Resolves the aspect ratio for the player surface.
   *
   * Uses a fixed ratio when the theme asks for it, otherwise the content's own ratio.
   */
  @Composable
  fun resolveAspectRatio(detail: VideoComponentDetail): AspectRatio =
    if (ThemeLocals.useFixedAspectRatio()) {
      // The theme's fixed ratio wins over the media. Even edge-to-edge content then gets the 16x9
      // crop ratio.
      AspectRatio.Crop.Ratio16x9
    } else {
      // Otherwise the ratio comes straight from the detail's mediaAspectRatio.
      detail.mediaAspectRatio
    }

  fun resolveCompactMode(@Suppress("UNUSED_PARAMETER") detail: VideoComponentDetail): Boolean = false

  // endregion

  // region Video player rendering

  /**
   * Renders the inline video player via [PrismPlayerHost] unless inline playback is disabled.
   */
  @Composable
  override fun RenderVideoPlayer(
    playerViewModel: ComponentHost,
    componentData: ComponentData,
    modifier: Modifier
  ) {
    // Tracks player visibility; skipped when no subject is set.
    val isInPictureInPicture = remember { mutableStateOf(true) }

    // Without a subject the state stays true for the life of this composition.
    pipVisibilityChanged?.let {
      // The callback writes each emitted boolean into the remembered state. PrismPlayerHost
      // receives the State object itself rather than its current value, so it sees later writes.
      observePipVisibility(it) { showPlayer -> isInPictureInPicture.value = showPlayer }
    }

    // When inline playback is disabled, nothing is composed: no controls are remembered and no
    // host is created.
    if (!playbackSettings.inlinePlayback.isDisabled) {
      // The configurator lambda runs configurePlayerControls with the ServiceComponent as its
      // receiver (`this`), so the flags and playlist are read when the block is invoked.
      val playerControls = rememberPrismPlayerControls {
        configurePlayerControls(componentData, this)
      }
      // The caller's modifier comes first, then full width, wrapped height and the aspect ratio.
      // Compose's aspectRatio is width over height, so if aspectRatioOf gives 16/9, a 360dp-wide
      // player is 202.5dp tall. The test tag lets UI tests find the player.
      PrismPlayerHost(
        viewModel = playerViewModel,
        modifier = modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .aspectRatio(
            PlayerParamsUtils.aspectRatioOf(
              resolveAspectRatio(componentData.detail as VideoComponentDetail),
            )
          )
          .testTag("composeInlinePlayer"),
        serviceComponentConfigurator = playerControls,
        shouldShowPlayer = isInPictureInPicture,
        playlistStateHolder = playlistStateHolder
      )
    }
  }

  // endregion

  fun isAutoPlay(detail: VideoComponentDetail): Boolean =
    detail.isInlineAutoplay

  /**
   * The video id is the detail's containerByline, and it is null whenever that field is null.
   */
  fun getContentId(detail: VideoComponentDetail): String? =
    detail.containerByline

  /**
   * The start position is the detail's index, with no clamping or offset.
   */
  fun getContentStartPosition(detail: VideoComponentDetail): Int =
    detail.index

  /**
   * Portrait is decided by isEdgeToEdge, the same flag that picks the player shape in
   * resolvePlayerShape, so changing that flag changes both.
   */
  fun isVerticalContent(detail: VideoComponentDetail): Boolean =
    detail.isEdgeToEdge

  /**
   * Sticky is never reported for these blocks.
   */
  fun isStickyContent(@Suppress("UNUSED_PARAMETER") detail: VideoComponentDetail): Boolean = false

  /**
   * No poster is ever requested for these blocks.
   */
  fun hasPoster(@Suppress("UNUSED_PARAMETER") detail: VideoComponentDetail): Boolean = false

  /**
   * Controls are always shown by default, for every detail.
   */
  fun showControlsByDefault(@Suppress("UNUSED_PARAMETER") detail: VideoComponentDetail): Boolean = true

  /**
   * The playlist is returned as is. configurePlayerControls also reads it, so whether it is empty
   * decides whether previous and next controls exist.
   */
  fun listPlaylistItems(detail: VideoComponentDetail): List<*> =
    detail.playlist

  /**
   * Edge-to-edge details get the edge-to-edge shape and all others get the default shape.
   */
  fun resolvePlayerShape(detail: VideoComponentDetail): Shape =
    if (detail.isEdgeToEdge) PlayerShapes.edgeToEdgeShape() else PlayerShapes.defaultShape()
}
