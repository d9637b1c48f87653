package app.resources2

import app.R

/**
 * Style resources of the app's bottom sheets.
 */
object SheetStyles {
    val BrowseEntityBottomSheet: Int = R.style.BrowseEntityBottomSheet
}
