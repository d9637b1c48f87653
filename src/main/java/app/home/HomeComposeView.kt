/*
 * Draws a home screen as a bottom navigation bar of tabs around a navigation host that shows each
 * tab's fragment or composable content, plus an optional popup. The view state's tabs drive
 * everything. The selected tab's theme mode picks the styles, and tab taps are turned into Select
 * or Reselect events. Two observers keep the selected tab index and the navigation controller's
 * current route in step in both directions. When the index changes, observeSelectedTab navigates
 * to that tab. When the controller lands on another tab's route, observeSelectedDestination
 * dispatches Select for it.
 */
package app.home

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import composeui.FragmentHost
import composeui.LocalUiPadding
import home2.HomeViewState
import home2.PopupViewState
import hometab.HomeTab
import hometab.TabIcon
import hometab.ThemeMode
import navsuite.NavigationSuiteScaffold
import presenter.BasePresenter

/**
 * Renders HomeViewState and sends HomeEvent through dispatch. The fragment manager is used only to
 * host fragment-backed tabs, and the style provider turns a dark-mode flag into the colors and
 * text styles used throughout.
 */
class HomeComposeView(
    private val fragmentManager: FragmentManager,
    private val homeComposeViewStyleProvider: HomeStyleProvider,
    exceptionHandler: (Throwable) -> Unit
): BasePresenter<HomeViewState, HomeEvent>(exceptionHandler) {

    @Composable
    override fun renderView(viewState: HomeViewState) {
        // The controller is remembered before the empty check, so the same instance is shared by
        // the navigation host and both observers on every composition.
        val navController = rememberNavController()

        // With no tabs nothing is drawn and no navigation effect or destination listener is set
        // up.
        if (viewState.tabs.isEmpty()) {
            return
        }

        // Safe to index here only because the list was just checked to be non-empty.
        val themeMode = selectedThemeMode(viewState)

        // Styles follow the selected tab, so switching between tabs with different theme modes
        // restyles the whole bar and container.
        val styles = homeComposeViewStyleProvider.provideHomeComposeViewStyle(themeMode.isDarkMode())

        bottomNavigationView(navController, viewState, styles)

        observeSelectedTab(viewState, navController)

        observeSelectedDestination(viewState, navController)
    }

    override fun childComponents(): List<Nothing> = emptyList()

    private fun selectedThemeMode(viewState: HomeViewState): ThemeMode {
        // Clamps a selected index past the end to the last tab; for example, with 3 tabs an index
        // of 5 becomes 2.
        val tabIndex = viewState.selectedTabIndex.coerceAtMost(viewState.tabs.lastIndex)

        return viewState.tabs[tabIndex].themeMode
    }

    /**
     * Must be composable because FOLLOW_SYSTEM_SETTINGS reads isSystemInDarkTheme, which
     * re-evaluates when the system setting changes.
     */
    @Composable
    private fun ThemeMode.isDarkMode(): Boolean {
        return when (this) {
            ThemeMode.DARK -> true

            ThemeMode.LIGHT -> false

            ThemeMode.FOLLOW_SYSTEM_SETTINGS -> isSystemInDarkTheme()
        }
    }

    @Composable
    private fun bottomNavigationView(
        navController: NavHostController,
        viewState: HomeViewState,
        styles: HomeComposeViewStyle
    ) {
        val navigationSuiteItemColor = navigationSuiteItemColor(styles)

        val bottomNavigationHeight by remember { mutableStateOf(0.dp) }

        val navigationSuiteType = NavigationSuiteType.NavigationBar

        // Everything inside the scaffold, including tab content, reads LocalUiPadding from this
        // remembered value.
        CompositionLocalProvider(LocalUiPadding provides bottomNavigationHeight) {
            val navigationSuiteColors = navigationSuiteColor(styles)

            // The items lambda is rebuilt from the current view state on each composition, so
            // selection and labels always reflect the latest tabs.
            NavigationSuiteScaffold(
                navigationSuiteItems = navigationSuiteItems(
                    viewState, navigationSuiteItemColor, styles
                ),
                modifier = Modifier,
                navigationSuiteType = navigationSuiteType,
                navigationSuiteColors = navigationSuiteColors,
                edgeToEdge = false,
                containerColor = styles.composeContainer.backgroundColor,
            ) {
                renderTabContent(Modifier, viewState, navController, styles)
            }
        }
    }

    /**
     * Returns a builder run inside NavigationSuiteScope that adds one item per tab, in list order.
     * Selection is the raw selectedTabIndex compared with each position.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun navigationSuiteItems(
        viewState: HomeViewState,
        itemColors: NavigationSuiteItemColors,
        styles: HomeComposeViewStyle
    ): NavigationSuiteScope.() -> Unit = {
        viewState.tabs.forEachIndexed { index, tab ->
            item(
                selected = index == viewState.selectedTabIndex,
                onClick = {
                    // Tapping the tab that is already selected sends its own event
                    if (index == viewState.selectedTabIndex) {
                        // No navigation starts here; the controller is moved only by
                        // observeSelectedTab when a view state arrives with a different selected
                        // index.
                        dispatch(HomeEvent.Reselect(tab))
                    } else {
                        dispatch(HomeEvent.Select(tab))
                    }
                },
                icon = { iconForTab(tab, index == viewState.selectedTabIndex) },
                modifier = Modifier
                    .testTag(tab.route + "_tab")
                    .semantics { testTagsAsResourceId = true },
                label = {
                    Text(
                        text = tab.route,
                        style = styles.tabStyle.labelTextStyle
                    )
                },
                colors = itemColors
            )
        }
    }

    @Composable
    private fun navigationSuiteColor(styles: HomeComposeViewStyle): NavigationSuiteColors {
        // One background color is given to all three suite layouts, so the container looks the
        // same whichever type is used.
        return NavigationSuiteDefaults.colors(
            navigationBarContainerColor = styles.navigationBarStyle.backgroundColor,
            navigationRailContainerColor = styles.navigationBarStyle.backgroundColor,
            navigationDrawerContainerColor = styles.navigationBarStyle.backgroundColor
        )
    }

    @Composable
    private fun navigationSuiteItemColor(styles: HomeComposeViewStyle): NavigationSuiteItemColors {
        // The same selected, unselected and indicator colors are mapped onto bar, rail and drawer
        // items; for drawer items the indicator color becomes the selected item's container color.
        return NavigationSuiteDefaults.itemColors(
            navigationBarItemColors = NavigationBarItemDefaults.colors(
                selectedIconColor = styles.tabStyle.selectedContentColor,
                selectedTextColor = styles.tabStyle.selectedContentColor,
                indicatorColor = styles.tabStyle.indicatorColor,
                unselectedIconColor = styles.tabStyle.unselectedContentColor,
                unselectedTextColor = styles.tabStyle.unselectedContentColor
            ),
            navigationRailItemColors = NavigationRailItemDefaults.colors(
                selectedIconColor = styles.tabStyle.selectedContentColor,
                selectedTextColor = styles.tabStyle.selectedContentColor,
                indicatorColor = styles.tabStyle.indicatorColor,
                unselectedIconColor = styles.tabStyle.unselectedContentColor,
                unselectedTextColor = styles.tabStyle.unselectedContentColor
            ),
            navigationDrawerItemColors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = styles.tabStyle.indicatorColor,
                selectedIconColor = styles.tabStyle.selectedContentColor,
                unselectedIconColor = styles.tabStyle.unselectedContentColor,
                selectedTextColor = styles.tabStyle.selectedContentColor,
                unselectedTextColor = styles.tabStyle.unselectedContentColor
            )
        )
    }

    @Composable
    private fun homeBottomPopup(
        homeViewState: HomeViewState,
        popupStyle: HomeComposeViewStyle.HomePopupStyle
    ) {
        // Only the Show state draws anything; every other popup state renders nothing.
        when (val popupViewState = homeViewState.popupViewState) {
            is PopupViewState.Show -> {
                popupStyle.HomePopup(
                    text = popupViewState.text,
                    tabIndex = popupViewState.tabIndex,
                    onDismiss = { dispatch(HomeEvent.DismissPopupView) },
                    tabCount = homeViewState.tabs.size,
                    timeOut = popupViewState.timeOut
                )
            }

            else -> {}
        }
    }

    @Composable
    private fun iconForTab(tab: HomeTab, isSelected: Boolean) {
        // A static icon ignores selection, while a stateful one swaps between its selected and
        // unselected resources.
        val iconResource = when (val itemIcon = tab.icon) {
            is TabIcon.Static -> itemIcon.iconRes

            is TabIcon.Stateful -> if (isSelected) {
                itemIcon.selectedIconRes
            } else {
                itemIcon.unSelectedIconRes
            }
        }

        Icon(
            painter = painterResource(iconResource),
            contentDescription = null
        )
    }

    @Composable
    private fun observeSelectedDestination(viewState: HomeViewState, navController: NavHostController) {

        // Lets the long-lived listener read the newest view state without being removed and added
        // again on every recomposition.
        val currentViewState by rememberUpdatedState(newValue = viewState)

        // Keyed on the tab list, so the listener is replaced only when the tabs change, not when
        // the selection does.
        DisposableEffect(
            currentViewState.tabs
        ) {
            // The controller reports its current destination at once when the listener is added:
            // that is no navigation, so only later reports count.
            var added = false
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                if (!added) return@OnDestinationChangedListener
                val tabs = currentViewState.tabs

                // Gives -1 when no tab has this route, for example a nested screen, which the
                // range check below then ignores.
                val tabIndex = tabs.indexOfFirst { tab -> tab.route == destination.route }

                if (tabIndex !in tabs.indices) {
                    return@OnDestinationChangedListener
                }

                // A destination that already matches the selected index sends nothing, so
                // navigation started by observeSelectedTab does not echo back as a second Select.
                // Example: selected 0, back press lands on the second tab's route, index 1
                // differs, so Select for that tab is sent.
                if (tabIndex != currentViewState.selectedTabIndex) {
                    dispatch(HomeEvent.Select(tabs[tabIndex]))
                }
            }

            navController.addOnDestinationChangedListener(listener)
            added = true

            onDispose {
                // Removing the listener on disposal prevents an old listener from dispatching once
                // the tab list has changed or this view leaves composition.
                navController.removeOnDestinationChangedListener(listener)
            }
        }
    }

    @Composable
    private fun observeSelectedTab(
        viewState: HomeViewState,
        navController: NavHostController,
    ) {
        // Guards the lastIndex use below, which would be -1 for an empty list.
        if (viewState.tabs.isEmpty()) {
            return
        }

        val tabIndex = viewState.selectedTabIndex.coerceAtMost(viewState.tabs.lastIndex)

        val tab = viewState.tabs[tabIndex]

        // Keyed only on the clamped index, so a new tab list that keeps the same selected index
        // does not trigger navigation again.
        LaunchedEffect(
            key1 = tabIndex,
            block = {
                val currentDestination = navController.currentDestination
                if (currentDestination != null && currentDestination.route != tab.route) {
                    navController.navigate(
                        route = tab.route,
                        builder = {
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    )
                }
            }
        )
    }

    @Composable
    private fun renderTabContent(
        modifier: Modifier,
        viewState: HomeViewState,
        navController: NavHostController,
        styles: HomeComposeViewStyle
    ) {
        if (viewState.tabs.isEmpty()) {
            return
        }

        val tabs = viewState.tabs

        // The first tab is always the start destination, which is also the pop target used when
        // switching tabs.
        val startDestination = tabs[0].route

        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier.fillMaxSize(),
            enterTransition = { fadeIn(tween(250), initialAlpha = 0F) },
            exitTransition = { fadeOut(tween(250), targetAlpha = 0F) }
        ) {
            // Each tab route becomes one destination, so routes must be unique within the list.
            tabs.forEach { tab ->
                composable(tab.route) {
                    when (val itemViewState = tab.viewState) {
                        is HomeTab.TabViewState.FragmentView -> {
                            // The route doubles as the fragment tag, so each tab's fragment is
                            // found by its own tag in the shared fragment manager.
                            FragmentHost(
                                modifier = Modifier.fillMaxSize(),
                                fragmentManager = fragmentManager,
                                fragmentFactory = { tab.createFragment() },
                                tag = tab.route
                            )
                        }

                        is HomeTab.TabViewState.ComposeView -> {
                            tab.createComposeView()
                        }
                    }
                }
            }
        }

        // Drawn after the navigation host within the scaffold content, using the popup style from
        // the current theme's styles.
        homeBottomPopup(viewState, styles.popupStyle)
    }

    @Composable
    override fun applyTheme(content: @Composable () -> Unit) {
        // Adds no theme wrapper; all colors come from the style provider instead.
        content()
    }
}
