package hometab

import androidx.annotation.DrawableRes

/**
 * A home tab's icon: one drawable whatever the selection, or one for the selected tab and one for
 * the others.
 */
sealed class TabIcon {

    data class Static(@DrawableRes val iconRes: Int) : TabIcon()

    data class Stateful(@DrawableRes val selectedIconRes: Int, @DrawableRes val unSelectedIconRes: Int) : TabIcon()
}
