package imaging

import androidx.compose.ui.graphics.Color
import app.content.Image2
import theme.PrismColorPalette

/** A card's image: its url (null when the card has none), its width to height and the colour shown until it loads. */
data class GridImageConfig(
    val url: String?,
    val aspectRatio: Float,
    val placeholderColor: Color,
)

/** The image of a grid card, over the [prismColorPalette]'s secondary background. */
class GridImageConfigFactory(private val prismColorPalette: PrismColorPalette) {

    /** The card's [image] where it is an image, else its [thumbnail] url (16:9 unless the image says otherwise). */
    fun create(image: Any?, thumbnail: String): GridImageConfig = GridImageConfig(
        url = (image as? Image2)?.url?.takeIf { it.isNotEmpty() } ?: thumbnail.takeIf { it.isNotEmpty() },
        aspectRatio = 16f / 9f,
        placeholderColor = prismColorPalette.secondaryBackground,
    )
}
