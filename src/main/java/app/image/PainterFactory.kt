/*
 * Turns a Coil image into a Compose Painter, picking the painter by the image's concrete type.
 */
package app.image

import android.content.Context
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import coil3.BitmapImage
import coil3.DrawableImage
import coil3.Image
import coil3.asDrawable
import coil3.compose.ImagePainter
import com.google.accompanist.drawablepainter.DrawablePainter

internal fun createPainter(
    model: Image,
    context: Context,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
): Painter {
    return when {
        // filterQuality only affects this bitmap branch; the other painters ignore it.
        model is BitmapImage -> BitmapPainter(model.bitmap.asImageBitmap(), filterQuality = filterQuality)
        // mutate() gives the painter its own drawable state, so changes such as alpha or bounds do
        // not leak into other users of the same drawable.
        model is DrawableImage -> DrawablePainter(model.asDrawable(context.resources).mutate())
        else -> ImagePainter(model)
    }
}

internal val Canvas.androidCanvas: android.graphics.Canvas
    get() = nativeCanvas
