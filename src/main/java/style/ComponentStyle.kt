package style

import androidx.compose.ui.unit.Dp
import app.provider.BaseConfiguration

/** A component's container style, as a style provider hands it on: the corner radius of its card. */
class ComponentStyle(private val cornerRadius: Dp) : BaseConfiguration {

    fun cornerRadius(): Dp = cornerRadius
}
