/*
 * Extends the stacked video binder with two composables: RenderVideoPlayer sizes the player to the
 * card's video ratio, and RenderComponentData draws the clickable card body. The constructor
 * adapts the callbacks for the base class. Only ComponentAction values reach containerContext, and
 * others are dropped. The picture-in-picture subject is passed on cast to an untyped subject,
 * while this class keeps the typed one to read its value.
 */
package app.stacked

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.calvifen.AutoPlayStateProvider
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.dates.DateFormatter
import app.lookup.Resolver
import binders.GridCardImage
import binders.GridCardTexts
import component.ComponentHost
import cards.lists.DefaultLazyContainerScrollStateProvider
import cardstyles.StackedCardStyleProvider
import focus.Config2Impl
import helpers.StringHelper
import imaging.GridImageConfig
import io.reactivex.subjects.BehaviorSubject
import navigation.NavigationAction
import navigation.Navigator
import overlay.OverlayStyleConfig
import overlay.prism.PrismOverlayStyle
import styles.BlockCardStyleConfigFactory
import video.UriFactory
import video.compose.binder.Clock
import video.compose.binder.PlayerComposable
import video.compose.binder.PlayerParamsUtils
import video.compose.binder.VideoComposeRegularStackedComponentBinder
import video.compose.binder.VideoPlayerFeatureFlags

/**
 * A video grid card in the stacked layout. When the card's video plays inline, the player that
 * [playerViewModelFactory] gives for the card stands above its texts and, with auto-play on and
 * the screen's video focus, plays it in place ([VideoComposeRegularStackedComponentBinder]); else
 * the card shows its image under the video overlay (a shade, the play mark and the video's
 * length). A tap hands the card's action to [containerContext], which opens the video. While the
 * app is in picture-in-picture the play mark is left out (the video already plays in its window).
 */
@Suppress("UNCHECKED_CAST")
class StackedVideoPlayerFactory(
    playerViewModelFactory: Resolver,
    videoFocusManager: Config2Impl,
    autoPlaySettingsRepository: AutoPlayStateProvider,
    containerContext: (ComponentAction) -> Unit,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    private val videoAction: Navigator<NavigationAction>,
    private val uriFactory: UriFactory,
    flags: VideoPlayerFeatureFlags,
    clock: Clock,
    disablePlaybackRepository: AutoPlayStateProvider,
    private val pictureInPictureSubject: BehaviorSubject<Boolean>,
    private val formatProvider: DateFormatter,
    private val stringHelper: StringHelper,
    private val cardStyleProvider: StackedCardStyleProvider,
    private val overlayStyleConfig: OverlayStyleConfig,
    private val overlayStyle: PrismOverlayStyle,
) : VideoComposeRegularStackedComponentBinder(
    playerViewModelFactory, videoFocusManager, autoPlaySettingsRepository,
    { action -> (action as? ComponentAction)?.let(containerContext) }, scrollStateProvider, null, null, flags,
    disablePlaybackRepository, clock, pictureInPictureSubject as BehaviorSubject<Any?>, null,
) {

    // Sizes the player to the ratio that getVideoAspectRatio reads from the card's block.
    @Composable
    override fun RenderVideoPlayer(playerViewModel: ComponentHost, componentData: ComponentData, modifier: Modifier) {
        PlayerComposable(playerViewModel, PlayerParamsUtils.aspectRatioOf(getVideoAspectRatio(componentData.block)), modifier)
    }

    // Draws the card body: the overlay image box for cards that don't play inline, then the texts,
    // inside one clickable, clipped column.
    @Composable
    override fun RenderComponentData(
        componentData: ComponentData,
        enabled: Boolean,
        onCardClick: (ComponentAction) -> Unit,
        onThumbnailClick: (ComponentAction) -> Unit,
    ) {
        val card = componentData.block<ContentBlock.Card2.GridCard>()
        // The URL is the card's image if it has one, else the thumbnail unless it is empty; with
        // no image and an empty thumbnail it is null and no picture draws. The ratio 16/9 is about
        // 1.78.
        val image = GridImageConfig(card.image?.url ?: card.thumbnail.takeIf { it.isNotEmpty() }, 16f / 9f, overlayStyle.badgeBackground)
        val texts = BlockCardStyleConfigFactory(true, overlayStyleConfig.colorTokens).create()
        // Padding before clip insets the card 16dp on each side before its shape is cut, and
        // clickable after clip keeps the press feedback inside the shape. A tap sends the primary
        // text and tap action, together with componentData, as a ComponentAction.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(cardStyleProvider.shape)
                .clickable { onCardClick(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) }
                .testTag("stackedVideoCard"),
        ) {
            // Cards that play inline skip this box entirely, while the texts below still draw.
            if (!isPlayable(componentData)) Box(modifier = Modifier.fillMaxWidth()) {
                if (image.url != null) GridCardImage(image, Modifier.fillMaxWidth())
                // matchParentSize covers the box without sizing it, so the scrim spans the image,
                // or only the badge when no image draws.
                Box(modifier = Modifier.matchParentSize().background(overlayStyleConfig.scrim))
                // Joins the play mark and the duration with a space, dropping nulls: in
                // picture-in-picture only the duration shows, if there is one, and with no
                // duration only the mark shows. The subject's value is read at composition.
                val badge = listOfNotNull(
                    "▶".takeUnless { pictureInPictureSubject.value == true },
                    card.durationBadge?.duration,
                ).joinToString(" ")
                // The badge is empty only in picture-in-picture with no duration, and then no pill
                // is drawn.
                if (badge.isNotEmpty()) {
                    // The outer padding spaces the pill from the corner, clip and background shape
                    // it, and the inner padding frames the text.
                    Text(
                        text = badge,
                        color = overlayStyle.badgeText,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(8.dp)
                            .clip(overlayStyle.badgeShape)
                            .background(overlayStyle.badgeBackground)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
            }
            Column(modifier = Modifier.padding(cardStyleProvider.contentPadding)) {
                GridCardTexts(card, texts)
            }
        }
    }
}
