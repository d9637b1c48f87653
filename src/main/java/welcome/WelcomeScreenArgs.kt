package welcome

import androidx.annotation.DrawableRes

/**
 * What the welcome screen needs: its icon, and where to go when the user moves on from it
 * ([defaultNavigation] opens the app's first screen).
 */
data class WelcomeScreenArgs(
    val defaultNavigation: () -> Unit,
    @DrawableRes val welcomeIcon: Int,
)
