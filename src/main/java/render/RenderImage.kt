/*
 * Renders an image configuration by turning its component's presentation settings into image
 * options and its loading settings into an image request, then drawing the image inside an
 * optional view container. Both conversions are remembered per component, so they run again only
 * when the component changes.
 */
package render

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.config.toAlignment
import app.config.toColor
import app.content.AspectRatio
import image.ImageComponent
import image.ImageConfiguration
import imaging.ImageOptions
import imaging.ImageRequest
import app.ui.common.accessible
import app.ui.common.applyLayoutConfiguration
import ui.cuentoImage
import ui.toCachePolicy
import ui.toContentScale

@Composable
internal fun renderImage(
    modifier: Modifier = Modifier,
    imageConfiguration: ImageConfiguration
) {
    // With no image set, the function returns before any state is remembered and nothing is drawn.
    val image = imageConfiguration
        .component
        .image ?: return

    val onState = remember(imageConfiguration.component) {
        imageConfiguration
            .component
            .toImageState()
    }

    val onHandlers = remember(imageConfiguration.component) {
        imageConfiguration
            .component
            .toImageHandlers()
    }

    // The layout configuration is applied to the modifier the container supplies, and
    // accessibility is applied after it, before the result reaches the image.
    RenderWithOptionalViewContainer(imageConfiguration.viewContainer, modifier) { innerModifier ->
        val imageModifier = innerModifier
            .applyLayoutConfiguration(imageConfiguration.layout)
            .accessible(imageConfiguration.accessibility)
        // A missing aspect ratio falls back to AspectRatio.Default.
        cuentoImage(
            image,
            imageModifier,
            image.aspectRatio ?: AspectRatio.Default,
            imageConfiguration.component.presentation.style,
            onState,
            onHandlers
        )
    }
}

fun ImageComponent.toImageState(): ImageOptions {
    val alignment = presentation.alignment.toAlignment()
    val contentScale = presentation.contentScale.toContentScale()
    // An absent tint becomes Color.Unspecified rather than null.
    return ImageOptions(
        alignment,
        contentScale,
        presentation.contentDescription,
        presentation.crossfade,
        null,
        null,
        presentation.tint?.toColor() ?: Color.Unspecified,
        null
    )
}

fun ImageComponent.toImageHandlers(): ImageRequest {
    // The request carries the failure callback, the headers and the converted cache policy, all
    // taken from the loading settings.
    return ImageRequest(
        loading.onLoadingFailed,
        null,
        loading.headers,
        loading.cachePolicy.toCachePolicy()
    )
}
