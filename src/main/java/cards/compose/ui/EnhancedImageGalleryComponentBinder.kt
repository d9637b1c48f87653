/*
 * Renders an enhanced image card as a full-width, swipeable gallery whose click reports the page
 * being shown. bind maps the card's linked content to image URLs and a count, sizes a pager from
 * them, and hands the pager state to RenderGalleryContent, which draws one thumbnail per page. A
 * remembered flag, written while pages compose, tracks whether the pager has settled on the last
 * mapped image. The title, badge and metadata overlay shows until then, and a last-image overlay
 * takes over once it has. The same pager state feeds the image counter and the click handler.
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
import binding.ComponentBinding
import app.cards.ContentMapper.mapContent
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.components.CardContainer
import app.content.Content2 as Content
import app.ui.modules.AppTheme
import app.ui.common.buildCardMetadata
import app.ui.common.dispatchClick
import app.ui.common.requireAspectRatio
import badges.CardMediaBadge
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.theme2.CodeBlockSpec
import app.theme2.ThemeColors
import app.image.ImageLoader
import imaging.ImageOptions
import resources.R
import strings.StringUtils

/**
 * Data binder for Enhanced Card with multiple image gallery.
 *
 * Implements ComponentBinder to provide a HorizontalPager with multiple images
 * and an image indicator.
 */
class EnhancedImageGalleryComponentBinder(
    private val actionHandler: (Any) -> Unit
) : ComponentBinding.ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData) {
        // Any data other than ImageComponentData fails here with IllegalArgumentException; after
        // this line componentData is smart-cast, so the image-specific members below need no cast.
        require(componentData is ComponentData.ImageComponentData)

        val imageGallery = componentData.enhancedCard

        // The count from mapContent is kept apart from the list size: it sizes the pager, while
        // RenderGalleryContent counts only the URLs, so the pager can hold more pages than there
        // are images.
        val (imagesList, totalImages) = mapGalleryContent(componentData)

        // PagerState with initial page 0; full content gets one extra page
        val pagerState =
            rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) {
                // This lambda supplies the page count to the pager. With 5 counted images, full
                // content gives 6 pages and any other link gives 5.
                if (componentData.link is Content.Full) totalImages + 1 else totalImages
            }

        // Height follows from width through the ratio requireAspectRatio returns for the card
        // style, with the theme default also passed in. currentPage is read when the card is
        // tapped, not when it composes, so a tap on the third page adds position=2 to the link.
        CardContainer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(requireAspectRatio(imageGallery.cardStyle.aspectRatio, AppTheme.styles.spacing.defaultAspectRatio))
                    .testTag("enhancedImmersiveCardParent"),
            onClick = {
                dispatchClick(componentData, actionHandler) { uri: Uri ->
                    // Add current page index to the deep link
                    uri.buildUpon().appendQueryParameter("position", pagerState.currentPage.toString()).build()
                }
            }
        ) {
            // The pager state created above is shared, so swipes inside the gallery change the
            // position the click handler reports.
            RenderGalleryContent(
                componentData = componentData,
                pagerState = pagerState,
                imageUrls = imagesList
            )
        }
    }

    /**
     * The Box stacks its children in order, so the overlay and the counter draw on top of the
     * pager, anchored to the bottom start.
     */
    @Composable
    private fun RenderGalleryContent(
        componentData: ComponentData.ImageComponentData,
        pagerState: PagerState,
        imageUrls: List<String>
    ) {
        // Whether the pager has settled on the last image
        val isOnPhotoPage = remember { mutableStateOf(false) }

        val mediaBadge = componentData.enhancedCard.mediaBadge

        // Only mapped URLs are counted here, so the last image is found by list size, not by the
        // pager's page count.
        val totalImages = imageUrls.size

        // Background container with Box layout
        Box(
            // Fill the entire card
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            // ========== HorizontalPager - PRIMARY CONTENT ==========
            HorizontalPager(state = pagerState) { pageIndex ->
                val settledPage = pagerState.settledPage

                // Pages past the mapped images (a gallery counts more items than its first
                // thumbnails, and full content adds a page) draw no image.
                imageUrls.getOrNull(pageIndex)?.let { ImmersiveImageGalleryThumbnail(imageUrl = it) }

                // Check if the last image is settled
                val isPhotoPage = totalImages - 1 == settledPage
                // This is written from inside the page content each time a page composes. Every
                // page reads the same settledPage, so all pages write the same value. With 4 URLs
                // it is true only when page 3 has settled; with no URLs it is never true.
                isOnPhotoPage.value = isPhotoPage

                // The choice depends on the settled page, not on pageIndex. The page count passed
                // on includes any extra full-content page.
                if (isPhotoPage) {
                    LastImageOverlay(mediaBadge = mediaBadge, pageCount = pagerState.pageCount)
                }
            }

            // ========== Content Overlay - Show until the last image is settled ==========
            if (!isOnPhotoPage.value) {
                // The overlay hides once the last image settles and shows again as soon as the
                // pager settles on any other page.
                PhotoContentOverlay(imageData = componentData)
            }

            // ========== Image Position Indicator ==========
            ImageCounter(totalCount = totalImages, pagerState = pagerState)
        }
    }

    /**
     * The gradient is drawn first so the padded text column sits above it, laying out badge,
     * title, optional secondary text and metadata from top to bottom.
     */
    @Composable
    private fun PhotoContentOverlay(imageData: ComponentData.ImageComponentData) {
        val colors = AppTheme.styles.colors
        val textScheme = AppTheme.typography.enhancedCard
        val spacing = AppTheme.styles.spacing

        GradientOverlay(color = textScheme.gradient)

        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CardMediaBadge(
                modifier = Modifier.padding(bottom = 8.dp).testTag("immersiveCardMediaBadge"),
                badge = imageData.enhancedCard.mediaBadge,
                backgroundColor = colors.onSurface,
                accentColor = textScheme.accent
            )

            CardPrimaryText(
                text = imageData.enhancedCard.primaryText,
                style = spacing.titleText,
                color = colors.titleColor,
                textScheme = textScheme
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Secondary text directly under the title
            ImageGallerySecondaryText(imageData.enhancedCard.secondaryText, codeBlockSpec = textScheme, themeColors = colors)

            CardMetadataRow(
                cardMetadata = buildCardMetadata(imageData.enhancedCard),
                colors = colors,
                textScheme = textScheme
            )

            // Theme spacing keeps the last row clear of the card's bottom edge and of the counter
            // drawn there.
            Spacer(modifier = Modifier.height(spacing.md))
        }
    }

    /**
     * Maps the gallery content to its image URLs and image count.
     */
    private fun mapGalleryContent(
        componentData: ComponentData.ImageComponentData
    ): Pair<List<String>, Int> {
        val content = componentData.link
        // A card without an image passes an empty string to mapContent as the default cover.
        val mediaUrl = componentData.enhancedCard.image?.url
        val result =
            mapContent(
                content = content,
                defaultCoverUrl = mediaUrl ?: "",
                aspectRatio = componentData.enhancedCard.deviceAspectRatio.narrow
            )
        // The second value is the count mapContent reported; it is not computed from the list
        // here.
        return result.first to result.second
    }
}

/**
 * The image fills the whole page and is cropped, keeping the top centre when its shape differs
 * from the page.
 */
@Composable
fun ImmersiveImageGalleryThumbnail(imageUrl: String) {
  ImageLoader.load(
    url = imageUrl,
    modifier = Modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .testTag("immersiveCardThumbnail"),
    options = ImageOptions(
      alignment = Alignment.TopCenter,
      contentScale = ContentScale.Crop,
      contentDescription = stringResource(R.string.card_main_image)
    ),
  )
}

@Composable
private fun ImageGallerySecondaryText(
  text: String,
  codeBlockSpec: CodeBlockSpec,
  themeColors: ThemeColors
) {
  // Blank text skips both the text and its 8dp spacer, so no gap is left under the title.
  if (!StringUtils.isBlank(text)) {
    ConfigurationComponent.SecondaryText(text, codeBlockSpec, themeColors)
    Spacer(modifier = Modifier.height(8.dp))
  }
}

/** The card as the enhanced card it is registered for; any other card throws ClassCastException. */
private val ComponentData.ImageComponentData.enhancedCard: ContentBlock.Card2.EnhancedCard
    get() = card as ContentBlock.Card2.EnhancedCard
