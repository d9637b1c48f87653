package hometab

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

/**
 * One tab of the home screen: its title (also its name and its navigation route), its icon, and
 * what it shows: a fragment made by [fragmentFactory], or Compose [content]. [shownListener] runs
 * each time the legacy home view renders its tabs.
 */
class HomeTab(
    val title: String,
    homeTabIcon: TabIcon,
    private val fragmentFactory: (() -> Fragment)? = null,
    private val content: Content? = null,
    val themeMode: ThemeMode = ThemeMode.FOLLOW_SYSTEM_SETTINGS,
    private val shownListener: () -> Unit = {}
) {

    val name: String get() = title

    val route: String get() = title

    val icon: TabIcon = homeTabIcon

    /**
     * A tab with Compose content shows it; any other tab hosts its fragment.
     */
    val viewState: TabViewState
        get() = if (content is Content.Compose) TabViewState.ComposeView else TabViewState.FragmentView

    /**
     * Each call makes a new fragment.
     */
    fun createFragment(): Fragment =
        checkNotNull(fragmentFactory) { "Tab $title has no fragment" }.invoke()

    fun onShown() {
        shownListener()
    }

    @Composable
    fun createComposeView() {
        (content as Content.Compose).compose()
    }

    interface Content {
        interface Compose : Content {
            @Composable
            fun compose()
        }
    }

    sealed class TabViewState {
        data object FragmentView : TabViewState()

        data object ComposeView : TabViewState()
    }
}
