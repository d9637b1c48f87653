/*
 * Renders an image-gallery card. The component's link is mapped into a list of image URLs plus an
 * indicator index, which feed a horizontal pager, dots and a bottom overlay inside a clickable
 * card container. The pager state created in bind is shared by the pager, the dots, the overlay
 * switch and the click handler, so the position sent on tap is the page the user last settled on.
 * A content reference gets one extra, imageless page after the last image.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import binding.ComponentBinding.ComponentBinder2
import app.cards.ContentMapper.mapContent
import app.cards2.ComponentData
import app.cards2.ComponentData.ImageComponentData
import app.cards2.ContentBlock
import app.content.Content2 as Content
import app.ui.modules.AppTheme
import app.ui.common.cardMetadataItems
import app.ui.common.dispatchAction
import app.ui.common.requireAspectRatio
import app.ui.components.CardContainer
import badges.CardMediaBadge

/**
 * Compose binder for [ImageComponentData] rendering in regular mode.
 *
 * Displays a horizontal image gallery within a card, with a pager and indicator dots.
 * Tapping the card invokes the action handler with the settled page appended as a
 * `position` query parameter.
 *
 * @property actionHandler Callback invoked when the card is tapped.
 */
class RegularImageGalleryComponentBinder(
    private val actionHandler: (Any) -> Unit,
) : ComponentBinder2 {
    /**
     * Throws IllegalArgumentException for any other component type, and ClassCastException if the
     * card is not a GridCard, before anything is remembered or drawn.
     */
    @Composable
    override fun bind(componentData: ComponentData) {
        require(componentData is ImageComponentData)
        val image = componentData

        val grid = image.card as ContentBlock.Card2.GridCard

        // The first value is the list of image URLs the pager draws; the second is only handed on
        // to the badge.
        val (items, indicatorIndex) = buildGalleryItems(image)
        val imagesSize = items.size
        // Starts on the first page; for example, three images and a reference link give four
        // pages, and the fourth draws nothing.
        val pagerState =
            rememberPagerState(initialPage = 0) {
                pageCountFor(image, imagesSize)
            }

        // Derive aspect ratio from the card's style and the theme's card spec
        val aspectRatio =
            requireAspectRatio(
                grid.cardStyle.aspectRatio,
                AppTheme.specs.cardSpec.aspectRatio,
            )

        val cardModifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .testTag("regularImmersiveCardParent")

        // The dispatched URI is rewritten when the tap happens, so it carries the settled page
        // rather than a page caught mid-swipe.
        CardContainer(
            modifier = cardModifier,
            onClick = {
                dispatchAction(image, actionHandler) { appendPosition(pagerState, it) }
            },
        ) {
            RenderGalleryContent(
                image,
                pagerState,
                items,
                indicatorIndex,
            )
        }
    }

    @Composable
    fun RenderGalleryContent(
        componentData: ImageComponentData,
        pagerState: PagerState,
        images: List<String>,
        indicatorIndex: Int,
    ) {
        // This flag is kept across recompositions and written from inside the pager's page
        // content, so it changes only as pages are composed.
        val showMiddleButtonState = remember { mutableStateOf(false) }

        val cardData = componentData.card as ContentBlock.Card2.GridCard
        val mediaBadge = cardData.mediaBadge
        val imagesSize = images.size
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart,
        ) {
            HorizontalPager(pagerState) { page ->
                // The page after the last image (a reference's extra page) draws no image.
                images.getOrNull(page)?.let { ImmersiveImageGalleryThumbnail(it) }
                // True only when the last image is the settled page. With three images, settled
                // page 2 shows the badge, while page 3 (a reference's extra page) brings the
                // overlay back. An empty list never matches, because settledPage is never
                // negative.
                showMiddleButtonState.value = imagesSize - 1 == pagerState.settledPage
            }

            // Once the last image has settled, the badge replaces the photo overlay
            if (showMiddleButtonState.value) {
                Badge(mediaBadge, indicatorIndex)
            } else {
                PhotoContentOverlay(componentData)
            }
            // The dot count uses the image count, not the pager's page count, so a reference's
            // extra page has no dot of its own.
            Dots(imagesSize, pagerState)
        }
    }

    /**
     * Builds the media badge, title and metadata row in a padded column, all from the GridCard.
     * Like bind, it throws if the card has another type.
     */
    @Composable
    private fun PhotoContentOverlay(imageData: ImageComponentData) {
        val cardData = imageData.card as ContentBlock.Card2.GridCard
        val codeBlockSpec = AppTheme.specs.codeBlockSpec
        val colorScheme = AppTheme.colors.cardScheme
        Divider(color = colorScheme.surface)
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CardMediaBadge(
                modifier = Modifier.padding(bottom = 8.dp).testTag("immersiveCardMediaBadge"),
                mediaBadge = cardData.mediaBadge,
                textColor = codeBlockSpec.badgeText,
                bgColor = colorScheme.badgeBackground,
            )
            Title(
                text = cardData.primaryText,
                textStyle = AppTheme.specs.cardSpec.titleTextStyle,
                textColor = codeBlockSpec.titleText,
                colorScheme = colorScheme,
            )
            Spacer(Modifier.height(8.dp))
            MetadataRow(
                items = cardMetadataItems(cardData),
                codeBlockSpec = codeBlockSpec,
                colorScheme = colorScheme,
            )
        }
    }

    /**
     * Maps the link using the cover URL and the card's narrow device aspect ratio, and returns the
     * image URLs with the index later passed to the badge.
     */
    private fun buildGalleryItems(image: ImageComponentData): Pair<List<String>, Int> {
        // The card's link: the gallery once it is loaded.
        val content = image.link
        val card = image.card as ContentBlock.Card2.GridCard
        // A missing cover image is passed on as an empty URL rather than null.
        val logoUrl = card.image?.url ?: ""
        val aspectRatio = card.deviceAspectRatio.narrow
        val mapped = mapContent(content, logoUrl, aspectRatio)
        return mapped.first to mapped.second
    }

    /**
     * Adds the settled page index as a position query parameter and keeps existing parameters; for
     * example, settled page 2 adds position=2.
     */
    private fun appendPosition(
        pagerState: PagerState,
        uri: Uri,
    ): Uri = uri.buildUpon().appendQueryParameter("position", pagerState.settledPage.toString()).build()

    /**
     * Only a ContentReference2 link adds the extra trailing page. Any other link gives one page
     * per image, so zero images give zero pages unless the link is a reference.
     */
    private fun pageCountFor(image: ImageComponentData, imagesSize: Int): Int =
        if (image.link is Content.ContentReference2) {
            imagesSize + 1
        } else {
            imagesSize
        }
}
