package app.home

/**
 * Main configuration class for the Home screen, managing all UI customization settings.
 *
 * @property showBottomNavigationTransitions If true, animations/transitions are applied when switching between bottom navigation tabs.
 * @property popupView Configuration for the popup window.
 * @property bottomNavigationView Styling and appearance customization for the navigation bottom bar.
 */
data class HomeConfiguration(
    val showBottomNavigationTransitions: Boolean = false,
    val popupView: HomePopupView? = null,
    val bottomNavigationView: HomeBottomNavigationView? = null
)
