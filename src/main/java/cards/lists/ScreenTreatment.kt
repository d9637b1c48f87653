/*
 * Screen treatments each carry a clip shape; only the inset padded treatment rounds its corners,
 * by 10 dp, while the others stay rectangular.
 */
package cards.lists

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

enum class ScreenTreatment(val shape: Shape = RectangleShape) {
    ScreenTreatmentSecondaryBackground(),
    ScreenTreatmentNoBackground(),
    ScreenTreatmentInsetPadded(RoundedCornerShape(10.dp)),
}
