package skin

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Gives a player control its look (icon, colours, shape and size) in the current theme. */
interface PipSkinProvider {
    @Composable
    fun GetSkin(): PipSkin
}

/** The look of one icon button of the player's controls. */
data class PipSkin(
    @DrawableRes val iconResId: Int,
    val iconTintColor: Color,
    val backgroundColor: Color,
    val shape: Shape,
    val size: Dp,
    val padding: Dp,
)
