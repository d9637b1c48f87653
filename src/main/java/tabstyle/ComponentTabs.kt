package tabstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Tabs drawn as a segmented control: the selected tab's indicator takes the [shape], filled with
 * [backgroundColor] and outlined in [borderColor].
 */
data class ComponentTabs(
    val shape: Shape,
    val backgroundColor: Color,
    val borderColor: Color,
)
