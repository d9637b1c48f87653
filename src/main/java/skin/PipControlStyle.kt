package skin

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The default look of the player control kept under [key]: its [icon] in the theme's content
 * colour on a round, see-through background.
 */
class PipControlStyle(val key: String, @DrawableRes private val icon: Int) : PipSkinProvider {
    @Composable
    override fun GetSkin(): PipSkin =
        PipSkin(icon, MaterialTheme.colorScheme.onSurface, Color.Transparent, CircleShape, 48.dp, 12.dp)
}
