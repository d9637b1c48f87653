package app.theme

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The shapes a view takes when its configuration gives none; [Default] is the plain rectangle. */
enum class ShapeDefaults(private val shape: Shape) {
    Default(RectangleShape);

    fun shape(): Shape = shape
}
