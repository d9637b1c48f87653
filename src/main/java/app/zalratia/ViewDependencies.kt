package app.zalratia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import action.ActionDispatcher
import app.events2.ObservableProvider
import app.theme.ApplicationTheme
import brivetia.EntityViewState
import cards.compose.ui.LoadingView
import entity.layout.view.ActionButtons
import entity.layout.view.FragmentModule
import entity.layout.view.LayoutModule
import entity.layout.view.TopBarColorsProvider
import io.reactivex.Observable
import layout.InteractionTracker
import layout.Theme
import prinotia.view.ErrorView
import theme.CustomTheme
import theme.TabColorsProvider
import toolbar.ToolbarConfig
import ui.ConfiguredPresenter
import updates.EntityDataProvider

/**
 * What a layout screen's view (entity.layout.view.ZalraTiaView) is drawn with beyond the layout's
 * own dependencies: the app's, the layout's and the screen's themes, the fragment manager that holds
 * the fragments its sections add, and the slots a screen may fill (the lead's header, title, action
 * row and logo, the error and loading views, the buttons). Unfilled slots draw the plain form: the
 * header is its action row, the title a text, no logo, Material's buttons of the app bar.
 */
data class ViewDependencies(
    val errorFactory: (@androidx.compose.runtime.Composable (Throwable, () -> Unit) -> Unit)? = null,
    val loadingFactory: (@androidx.compose.runtime.Composable (androidx.compose.ui.Modifier) -> Unit)? = null,
    val isNestedScrollEnabled: Boolean = true,
    val retryContent: layoutview.RetryContent? = null,
    val brandResources: theme.BrandResources? = null,
    val applicationTheme: ApplicationTheme,
    val theme: Theme = Theme(),
    val customTheme: CustomTheme = object : CustomTheme {
        @Composable
        override fun wrapper(themeVariant: Any?, content: @Composable () -> Unit) = content()
    },
    val fragmentManager: FragmentManager,
    val header: @Composable (EntityViewState.EntityTabState.Loaded, @Composable () -> Unit) -> Unit = { _, content -> content() },
    val title: @Composable (String, Modifier) -> Unit = { text, modifier -> Text(text, modifier) },
    val actions: @Composable (@Composable RowScope.() -> Unit) -> Unit = { content -> Row(content = content) },
    val logo: @Composable (Modifier) -> Unit = {},
    val errorView: ErrorView? = null,
    val loadingView: LoadingView = LoadingView(),
    val snackbarAction: ConfiguredPresenter? = null,
    val interactionTracker: InteractionTracker? = null,
    val actionButtons: ActionButtons? = null,
    val dataProvider: EntityDataProvider = EntityDataProvider { Observable.never() },
    val toolbarTitle: @Composable (String, ToolbarConfig) -> Unit = { text, _ -> Text(text) },
    val toolbarNavigation: @Composable (ToolbarConfig) -> Unit = {},
    val actionDispatcher: ActionDispatcher? = null,
    val tabColorsProvider: TabColorsProvider? = null,
    val layoutModule: LayoutModule = FragmentModule,
    val topBarColorsProvider: TopBarColorsProvider? = null,
    // The theme that the sections' feeds are drawn in (EntitySectionLayout), when the screen has one.
    val layoutOptions: CustomTheme? = null,
)
