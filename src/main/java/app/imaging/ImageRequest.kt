/*
 * Describes how a card image is requested, and wraps drawable resources in a painter that scales
 * and centres them itself, so the box it is drawn in decides the size.
 */
package app.imaging

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** How a card image is requested: the [placeholder] drawn while it loads. */
data class ImageRequest(val placeholder: Painter? = null)

/** The drawable [id] as a painter that fills its box as [contentScale] says. */
@Composable
fun resourceImage(@DrawableRes id: Int, contentScale: ContentScale): Painter =
    ScaledPainter(painterResource(id), contentScale)

private class ScaledPainter(private val painter: Painter, private val contentScale: ContentScale) : Painter() {
    /**
     * No intrinsic size, so layout sizes the box without regard to the drawable and the drawable
     * fills what it is given.
     */
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val source = painter.intrinsicSize
        // A drawable without a usable positive size gives no scale factor, so it is stretched over
        // the whole box.
        if (source == Size.Unspecified || source.width <= 0f || source.height <= 0f) {
            with(painter) { draw(size) }
            return
        }
        val factor = contentScale.computeScaleFactor(source, size)
        val drawn = Size(source.width * factor.scaleX, source.height * factor.scaleY)
        // For example, a 100x50 drawable in a 200x200 box with ContentScale.Fit gets factor 2, is
        // drawn at 200x100 and is moved down 50 so it sits centred.
        translate((size.width - drawn.width) / 2, (size.height - drawn.height) / 2) {
            with(painter) { draw(drawn) }
        }
    }
}
