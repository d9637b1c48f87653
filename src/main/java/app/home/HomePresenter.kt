/*
 * Drives the home screen. It fills the bottom navigation menu and the view pager from the first
 * non-empty tab list, keeps the checked item and the page in step with the selected index, and
 * shows a popup anchored to the navigation bar. onAttach wires selection and reselection, which
 * turn a menu item id into a tab and dispatch an event. render runs for every state and keeps the
 * last one, so the same popup is not shown twice.
 */
package app.home

import helpers.DrawableHelper
import helpers.LayoutHelper
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.savedstate.SavedStateRegistry
import core.CoreComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import home2.HomeViewState
import home2.PopupViewState
import databinding.ActivityHomeBinding
import hometab.HomeTab
import hometab.TabIcon
import activityhelper.ActivityHelper

class HomePresenter(
    private val drawableHelper: DrawableHelper,
    private val pagerAdapter: HomePagerAdapter,
    private val homeConfiguration: HomeConfiguration,
    private val activityHelper: ActivityHelper,
    private val layoutHelper: LayoutHelper,
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit,
) : CoreComponent<ActivityHomeBinding, HomeViewState>(
    savedStateRegistry = savedStateRegistry,
    savedStateKey = "HOME-SAVED_STATE-XEYKJ8NNGW",
    exceptionHandler = exceptionHandler,
) {

    /**
     * Holds the previously rendered state. It is null before the first render, so any non-null
     * popup state in the first render counts as new.
     */
    private var viewState: HomeViewState? = null

    override val inflater: (LayoutInflater, ViewGroup, Boolean) -> ActivityHomeBinding =
        ActivityHomeBinding::inflate

    override val childComponents: List<Any>
        get() = emptyList()

    override fun onAttach() {
        super.onAttach()
        setupNavigation()
        setupBackground()
    }

    override fun render(viewState: HomeViewState, state: Bundle?) {
        bindTabs(viewState)
        syncMenuSelection(viewState)
        // Calls onShown on every tab on each render, not only when the tabs change.
        notifyTabsShown(viewState)

        // The popup is anchored to the bottom navigation, so it needs a laid out root. A popup state
        // that the previous render already had is shown already.
        val popupViewState = viewState.popupViewState
            .takeIf { it != this.viewState?.popupViewState } ?: PopupViewState.Hidden
        // If the root is laid out with no pending layout request, the popup is shown at once.
        // Otherwise it waits for the next layout pass.
        val view = binding.root
        if (view.isLaidOut && !view.isLayoutRequested) {
            showPopupFor(binding.homeBottomNavigation, popupViewState, binding.root)
        } else {
            view.doOnNextLayout {
                showPopupFor(binding.homeBottomNavigation, popupViewState, binding.root)
            }
        }

        // Stored only after the popup decision, so the comparison above sees the previous state.
        this.viewState = viewState
    }

    /**
     * Bottom navigation menu is populated only once.
     */
    private fun bindTabs(viewState: HomeViewState) {
        val menuSize = binding.homeBottomNavigation.menu.size()
        // An empty menu counts as not yet populated. Empty tabs are skipped, so the pager has no
        // adapter until tabs arrive.
        if (menuSize == 0 && viewState.tabs.isNotEmpty()) {
            populateMenu(binding.homeBottomNavigation, viewState.tabs)
            // Tabs are set before the adapter is attached, so the observable's
            // notifyDataSetChanged runs first.
            binding.viewPager.adapter = pagerAdapter.apply { tabs = viewState.tabs }

            // Remove navigation icon tint if animated transitions are on
            if (homeConfiguration.showBottomNavigationTransitions) {
                // A null tint list lets the icon drawables show their own colors.
                binding.homeBottomNavigation.itemIconTintList = null
            }
        }
    }

    private fun syncMenuSelection(viewState: HomeViewState) {
        val tabsSize = viewState.tabs.size
        fun isTabIndexValid(index: Int): Boolean {
            return index in 0 until tabsSize
        }

        // A selected index outside the tabs, including any index while the tabs are empty, leaves
        // the menu and the pager untouched.
        if (!isTabIndexValid(viewState.selectedTabIndex)) {
            return
        }

        // Example: if item 0 is checked and index 2 is selected, item 0 is unchecked, item 2 is
        // checked and the pager jumps to page 2.
        val selectedMenuItemIndex = binding.homeBottomNavigation.menu.children.indexOfFirst { it.isChecked }
        if (selectedMenuItemIndex != viewState.selectedTabIndex) {
            binding.homeBottomNavigation.menu.getItem(selectedMenuItemIndex).isChecked = false
            binding.homeBottomNavigation.menu.getItem(viewState.selectedTabIndex).isChecked = true
            selectPage(viewState.selectedTabIndex)
        }
    }

    private fun notifyTabsShown(viewState: HomeViewState) {
        viewState.tabs.forEachIndexed { _, tab ->
            tab.onShown()
        }
    }

    private fun showPopupFor(view: BottomNavigationView, popupState: PopupViewState, anchorView: ViewGroup) {
        // Only Show builds a popup. Hidden does nothing here, so a visible popup is not closed by
        // this call.
        if (popupState is PopupViewState.Show) {
            BottomNavigationPopup(activityHelper.context(), view, layoutHelper).apply {
                // Dismissing the popup reports back through a DismissPopupView event.
                setOnDismissListener { dispatch(HomeEvent.DismissPopupView) }
            }.bind(popupState, anchorView)
        }
    }

    private fun setupNavigation() {
        binding.homeBottomNavigation.setOnItemSelectedListener { menuItem: MenuItem ->
            val menuItemPosition = binding.homeBottomNavigation.findMenuIndex(menuItem)
            return@setOnItemSelectedListener if (menuItemPosition != null) {
                val tab = pagerAdapter.tabs[menuItem.itemId]
                selectPage(menuItemPosition)
                dispatch(HomeEvent.Select(tab))
                true
            } else {
                // Returning false tells BottomNavigationView not to select the item.
                false
            }
        }
        binding.homeBottomNavigation.setOnItemReselectedListener { menuItem: MenuItem ->
            val tab = pagerAdapter.tabs[menuItem.itemId]
            dispatch(HomeEvent.Reselect(tab))
        }

        // Custom colors apply only when the configuration supplies navigation styling. The same
        // text appearance is used for active and inactive items.
        homeConfiguration.bottomNavigationView?.let { navView ->
            binding.homeBottomNavigation.itemTextColor = navView.contentCustomColor
            binding.homeBottomNavigation.itemBackground = ColorDrawable(navView.activeIndicatorColor)
            binding.homeBottomNavigation.setItemTextAppearanceActive(navView.itemTextAppearance)
            binding.homeBottomNavigation.setItemTextAppearanceInactive(navView.itemTextAppearance)
        }
    }

    private fun setupBackground() {
        // The divider is colored and made visible only when that styling is present.
        homeConfiguration.bottomNavigationView?.let { navView ->
            binding.divider.run {
                setBackgroundColor(navView.dividerColor)
                isVisible = true
            }
        }
    }

    private fun BottomNavigationView.findMenuIndex(menuItem: MenuItem): Int? {
        // The -1 that indexOfFirst returns when nothing matches becomes null.
        return menu.children.indexOfFirst { it.itemId == menuItem.itemId }.takeIf { it > -1 }
    }

    private fun selectPage(position: Int) {
        // false switches to the page without a smooth scroll.
        binding.viewPager.setCurrentItem(position, false)
    }

    private fun populateMenu(view: BottomNavigationView, tabs: List<HomeTab>) {
        // For example, tabs [A, B] become items with ids and orders 0 and 1.
        tabs.forEachIndexed { index, tab ->
            val title = tab.title
            val icon = tab.icon
            // The index is used as both item id and order, which the selection listeners use to
            // index pagerAdapter.tabs. Icons that aren't TabIcon.Static leave the item without
            // an icon.
            view.menu.add(Menu.NONE, index, index, title).apply {
                if (icon is TabIcon.Static) {
                    this.icon = drawableHelper.drawable(icon.iconRes)
                }
            }
        }
    }
}
