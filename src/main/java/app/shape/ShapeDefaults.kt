package app.shape

import androidx.compose.ui.graphics.Shape

/** The shapes a style takes when it is given none. */
object ShapeDefaults {
    /** A thumbnail's shape: the default shape of the views ([app.theme.ShapeDefaults.Default]). */
    fun thumbnailShape(): Shape = app.theme.ShapeDefaults.Default.shape()
}
