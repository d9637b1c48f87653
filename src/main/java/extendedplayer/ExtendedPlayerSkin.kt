/*
 * Skin carrying one optional color, which is null unless given.
 */
package extendedplayer

import androidx.compose.ui.graphics.Color
import theme.Skin

data class ExtendedPlayerSkin(
  val color: Color? = null,
) : Skin
