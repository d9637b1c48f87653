/*
 * Bundles Compose styling for the home screen: navigation bar, tabs, popup and container, each as
 * a nested immutable data class.
 */
package app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import designsystem.TextStyleHolder

data class HomeComposeViewStyle(
    val navigationBarStyle: NavigationBarStyle,
    val tabStyle: TabStyle,
    val popupStyle: HomePopupStyle,
    val composeContainer: ComposeContainer
) {

    /**
     * Styles for the navigation bar.
     *
     * @property backgroundColor Background color.
     */
    data class NavigationBarStyle(
        val backgroundColor: Color,
        val hazeNavBarStyle: HazeNavBarStyle? = null
    )

    /**
     * Sealed with no subclasses in this file; NavigationBarStyle defaults it to null.
     */
    sealed class HazeNavBarStyle

    data class ComposeContainer(val backgroundColor: Color)

    /**
     * Separate selected and unselected content colors let tab content change color with selection.
     */
    data class TabStyle(
        val labelTextStyle: TextStyle,
        val indicatorColor: Color,
        val selectedContentColor: Color,
        val unselectedContentColor: Color
    )

    /**
     * Unlike TabStyle, text style here is a TextStyleHolder; tailWidth is in Dp.
     */
    data class HomePopupStyle(
        val backgroundColor: Color,
        val textColor: Color,
        val textStyle: TextStyleHolder,
        val shape: Shape,
        val padding: PaddingValues,
        val tailWidth: Dp
    )

}
