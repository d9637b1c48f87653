package homestate

import android.net.Uri
import app.mvi.SideEffect
import hometab.HomeTab

/**
 * What the home screen does once its state has changed: leave, open or reselect a tab, report a
 * tab tap, or open a deep link.
 */
sealed class HomeSideEffect : SideEffect {

    data object Finish : HomeSideEffect()

    data class ReselectTab(val tab: HomeTab) : HomeSideEffect()

    data class SelectTab(val tab: HomeTab) : HomeSideEffect()

    data class NavTap(val destination: HomeTab) : HomeSideEffect()

    data class OpenDeepLink(val deepLink: Uri) : HomeSideEffect()
}
