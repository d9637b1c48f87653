/*
 * Groups colors and a text appearance value for styling a bottom navigation bar.
 */
package app.home

import android.content.res.ColorStateList

data class HomeBottomNavigationView(
    val contentCustomColor: ColorStateList,
    val dividerColor: Int,
    val activeIndicatorColor: Int,
    val itemTextAppearance: Int,
)
