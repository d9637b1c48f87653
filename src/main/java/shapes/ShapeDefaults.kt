package shapes

import androidx.compose.ui.graphics.Shape

/** The design system's default shapes: Material 3's small and medium rounded shapes. */
object ShapeDefaults {
    val small: Shape = androidx.compose.material3.ShapeDefaults.Small
    val medium: Shape = androidx.compose.material3.ShapeDefaults.Medium
}
