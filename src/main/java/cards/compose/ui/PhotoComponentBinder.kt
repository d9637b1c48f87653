/*
 * Renders a photo block as a column holding the image, title, caption and contributor line, and
 * turns a tap on the image into an open-URI action. PhotoCardView first resolves the block's
 * content to a loaded Photo2 and returns without drawing anything if it cannot. It builds the deep
 * link once and captures it in the image's click lambda. Each private extension composable reads
 * one part of the Photo2. The caption and contributor composables skip themselves when their part
 * is missing, while the title is always drawn.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.modules.AppTheme
import app.cards.PhotoDeepLinkFactory
import app.content.Content2
import app.content.Photo2
import app.ui.common.castAspectRatio
import app.ui.common.CuentoImage
import androidx.compose.ui.res.painterResource
import binding.ComponentBinding.ComponentBinder2
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import imaging.ImageOptions
import imaging.ImageRequest
import app.resources.DrawableResources as Drawables
import app.content.AspectRatio
import android.net.Uri
import androidx.compose.foundation.layout.padding
import app.content.Contributor2
import app.content.bylineLabel
import text.CardText
import text.CardTextView
import app.ui.components.StateBadgeView

internal class PhotoComponentBinder(
    private val deepLinkFactory: PhotoDeepLinkFactory,
    private val onClickHandler: (ComponentAction) -> Unit
) : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        PhotoCardView(componentData)
    }

    @Composable
    fun PhotoCardView(componentData: ComponentData) {
        // Accepts a Content2.Loaded as it is, or a Content2.Instance whose item is a Photo2, which
        // is wrapped in Loaded. Any other content makes the elvis return early, so nothing is
        // composed.
        val content = componentData.block<ContentBlock.Block.PhotoBlock>().content.let {
            it as? Content2.Loaded<Photo2> ?: ((it as? Content2.Instance<*>)?.item as? Photo2)?.let(Content2::Loaded)
        } ?: return
        // dispatchOpenUri accepts a null link and then ignores the tap.
        val deepLink = deepLinkFactory.create(content.value)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val photoAspectRatio = componentData.block<ContentBlock.Block.PhotoBlock>().aspectRatio
            val imageOptions = ImageOptions(
                contentDescription = content.value.caption ?: content.value.metadata.title
            )
            // If the image can't be shown, the photo-unavailable icon appears instead.
            val fallbackImageRequest = ImageRequest(
                fallback = painterResource(Drawables.icon_photo_unavailable)
            )
            // The content description uses the caption first and the metadata title second. The
            // default ratio is whatever castAspectRatio yields for the block's ratio, or a 16:9
            // crop when it yields null.
            CuentoImage(
                image = content.value.image,
                modifier = Modifier
                    .clip(AppTheme.styles.shapes.image)
                    .testTag("photo"),
                imageOptions = imageOptions,
                aspectRatio = photoAspectRatio,
                defaultAspectRatio = castAspectRatio(photoAspectRatio, null) ?: AspectRatio.Crop.Ratio16x9,
                imageRequest = fallbackImageRequest,
                onClick = { dispatchOpenUri(deepLink, onClickHandler, componentData) }
            )

            // An 8 dp gap separates the image from the text rows, which are drawn in the order
            // title, caption, contributor.
            Spacer(Modifier.height(8.dp))
            content.value.TitleText()
            content.value.CaptionText()
            content.value.ContributionText()
        }
    }
}

@Composable
private fun Photo2.CaptionText() {
    // Falls back to the metadata description when the photo has no caption
    val caption = this.caption ?: metadata.description
    // Blank text counts as missing, so a caption or description made only of whitespace draws
    // nothing.
    if (caption != null && !caption.isBlank()) {
        CardTextView(
            CardText(
                caption,
                AppTheme.typography.photo().caption().body(),
                AppTheme.colors.photo().caption(),
                AppTheme.colors.photo().captionAccent(),
                AppTheme.typography.photo().captionAccent(),
            ),
            Modifier.testTag("photoCaption"),
            AppTheme.typography.photo().caption().link(),
        )
    }
}

@Composable
private fun Photo2.ContributionText() {
    // Only the first listed contributor is shown, and an empty list draws nothing.
    val contributor = metadata.contributors.firstOrNull()
    if (contributor != null) {
        StateBadgeView(
            Modifier.padding(top = 9.dp, bottom = 8.dp).testTag("photoContribution"),
            contributor.buildContributionLabel(),
            AppTheme.typography.photo().contribution(),
            AppTheme.colors.photo().contribution(),
        )
    }
}

@Composable
private fun Photo2.TitleText() {
    StateBadgeView(
        Modifier
            .padding(bottom = 4.dp)
            .testTag("photoTitle"),
        title,
        AppTheme.typography.photo().title(),
        AppTheme.colors.photo().title(),
    )
}

private fun Contributor2.buildContributionLabel(): String {
    return buildString {
        // Example: with label L, name N and affiliation F the result is "L N, F". When
        // contribution.other is true the result is "N, F", and a null or blank affiliation drops
        // the ", F" part.
        if (!contribution.other) append("${contribution.bylineLabel()} ")
        append(name)
        if (!affiliation.isNullOrBlank()) append(", ${affiliation.orEmpty()}")
    }
}

private fun dispatchOpenUri(
    uri: Uri?,
    actionHandler: (ComponentAction) -> Unit,
    componentData: ComponentData,
) {
    // A null uri is dropped without any action. Otherwise the payload is built from the uri
    // argument alone.
    uri?.let {
        actionHandler(
            ComponentAction(
                ComponentAction.ActionPayload(uri = it),
                componentData,
            ),
        )
    }
}
