package background

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * The background of a page: a [color], optionally an image drawn over it (scaled with
 * [imageContentScale]) and a [brush] drawn over both.
 */
data class PageBackground(
    val color: Color,
    @DrawableRes val imageRes: Int? = null,
    val imageContentScale: ContentScale = ContentScale.Crop,
    val brush: Brush? = null,
)
