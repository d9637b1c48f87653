package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.AspectRatio
import app.content.Image2
import imaging.ImageOptions

/** [CuentoImage] for a card thumbnail: [estimatedAR] (else 16:9) until the image is known, and [request]'s placeholder while it loads. */
@Composable
fun cuentoImage(image: Image2, modifier: Modifier, aspectRatio: AspectRatio, estimatedAR: AspectRatio.Crop?, request: app.imaging.ImageRequest) =
    CuentoImage(image, modifier, aspectRatio, estimatedAR ?: AspectRatio.Crop.Ratio16x9, ImageOptions(placeholder = request.placeholder))
