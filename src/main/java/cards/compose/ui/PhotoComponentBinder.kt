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
import app.theme2.AppTheme
import app.cards.PhotoDeepLinkFactory
import app.content.Content2
import app.content.Photo2
import app.ui.common.castAspectRatio
import app.ui.common.cuentoImage
import binding.ComponentBinding.ComponentBinder2
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import image.ImageOptions
import image.ImageRequest
import image.resourceImage
import ui.practical.Drawables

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
        // Any content that is not Content2.Loaded<Photo2> makes the as? cast null, so this returns
        // early and nothing is drawn.
        val content = componentData.block<ContentBlock.Block.PhotoBlock>().content as? Content2.Loaded<Photo2> ?: return
        val deepLink = deepLinkFactory.create(content.value)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val photoAspectRatio = componentData.block<ContentBlock.Block.PhotoBlock>().aspectRatio
            // The caption is used as the content description. The metadata title is used only when
            // the caption is null.
            val imageOptions = ImageOptions(
                contentDescription = content.value.caption ?: content.value.metadata.title
            )
            // If the image can't be shown, the photo-unavailable icon appears instead.
            // ContentScale.Inside only shrinks it and never enlarges it.
            val fallbackImageRequest = ImageRequest(
                fallback = resourceImage(Drawables.icon_photo_unavailable, contentScale = ContentScale.Inside)
            )
            cuentoImage(
                cuentoImage = content.value.image,
                modifier = Modifier
                    .clip(AppTheme.styles.shapes.image)
                    .testTag("photo"),
                imageOptions = imageOptions,
                aspectRatio = photoAspectRatio,
                minAspectRatio = castAspectRatio(photoAspectRatio, null),
                request = fallbackImageRequest,
                onImageClicked = { openUri(deepLink, onClickHandler, componentData) }
            )

            // An 8dp gap sits between the image and the text lines. Title, caption and
            // contribution follow in that order.
            Spacer(Modifier.height(8.dp))
            showTitleText(content.value)
            showCaptionText(content.value)
            showContributionText(content.value)
        }
    }
}
