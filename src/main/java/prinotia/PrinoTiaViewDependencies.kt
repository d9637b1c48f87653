package prinotia

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.feed2.NullComponentActionResolver
import app.feed2.PrinoTiaSettings
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import actions.ComponentActionSink
import components.ComponentCatalog
import messaging.PersonalizationMessaging
import prinotia.view.ErrorView
import prinotia.view.practical.PrinoTiaStyleProvider
import prism.PrismContentConfiguration
import snackbar.SnackbarActionFactory
import sortmenu.SortMenuTheme
import app.theme.ApplicationTheme
import theme.CustomTheme

/**
 * What the view of a component feed needs from its host: theme, list and card renderers, where
 * component actions go, the personalization messages, and the host's lifecycle and fragment
 * manager. Built by each feed's module from the fragment or activity that shows the feed.
 */
data class PrinoTiaViewDependencies(
    val componentThemeConfig: ComponentThemeConfig? = null,
    val listFactory: ScaffoldRenderer? = null,
    val composableSlot: ComposableSlot? = null,
    val stickyComponentRenderer: ComposableSlot? = null,
    val componentActionSink: ComponentActionSink? = null,
    val componentCatalog: ComponentCatalog? = null,
    val listScrollStateProvider: DefaultLazyContainerScrollStateProvider? = null,
    val prismContentConfiguration: PrismContentConfiguration? = null,
    val styleProvider: PrinoTiaStyleProvider? = null,
    val errorContent: ErrorView.ErrorViewContent? = null,
    val snackbarActionsFactory: SnackbarActionFactory? = null,
    val personalizationMessaging: PersonalizationMessaging? = null,
    val personalizationMessageProvider: (ComponentAction, ComponentLifecycle) -> String? = { _, _ -> null },
    val prinoTiaSettings: PrinoTiaSettings = NullComponentActionResolver(),
    val viewModelStoreOwner: ViewModelStoreOwner? = null,
    // Without a host, the feed follows the application process.
    val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    val fragmentManager: FragmentManager? = null,
) {
    /**
     * The themes the feed's components are drawn with. The sort menu theme is optional.
     */
    data class ComponentThemeConfig(
        val applicationTheme: ApplicationTheme,
        val themeConfiguration: ThemeConfiguration,
        val customTheme: CustomTheme,
        val sortMenuTheme: SortMenuTheme? = null,
    )

}
