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
import binding.ComponentBinding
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
import video.compose.binder.VideoPlayerFeatureFlags

/**
 * A video grid card in the stacked layout: its image under the video overlay (a shade, the play
 * mark and the video's length), its title and metadata under it. A tap hands the card's action
 * to [containerContext], which opens the video. While the app is in picture-in-picture the play
 * mark is left out (the video already plays in its window).
 */
class StackedVideoPlayerFactory(
    private val playerViewModelFactory: Resolver,
    private val videoFocusManager: Config2Impl,
    private val autoPlaySettingsRepository: AutoPlayStateProvider,
    private val containerContext: (ComponentAction) -> Unit,
    private val scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    private val videoAction: Navigator<NavigationAction>,
    private val uriFactory: UriFactory,
    private val flags: VideoPlayerFeatureFlags,
    private val clock: Clock,
    private val disablePlaybackRepository: AutoPlayStateProvider,
    private val pictureInPictureSubject: BehaviorSubject<Boolean>,
    private val formatProvider: DateFormatter,
    private val stringHelper: StringHelper,
    private val cardStyleProvider: StackedCardStyleProvider,
    private val overlayStyleConfig: OverlayStyleConfig,
    private val overlayStyle: PrismOverlayStyle,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block<ContentBlock.Card2.GridCard>()
        val image = GridImageConfig(card.image?.url ?: card.thumbnail.takeIf { it.isNotEmpty() }, 16f / 9f, overlayStyle.badgeBackground)
        val texts = BlockCardStyleConfigFactory(true, overlayStyleConfig.colorTokens).create()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(cardStyleProvider.shape)
                .clickable { containerContext(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) }
                .testTag("stackedVideoCard"),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (image.url != null) GridCardImage(image, Modifier.fillMaxWidth())
                Box(modifier = Modifier.matchParentSize().background(overlayStyleConfig.scrim))
                val badge = listOfNotNull(
                    "▶".takeUnless { pictureInPictureSubject.value == true },
                    card.durationBadge?.duration,
                ).joinToString(" ")
                if (badge.isNotEmpty()) {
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
