package entity.layout.view

import actionhandler.ActionHandler
import activity.ActivityHelper
import alert.AlertResult
import app.cards2.ContentBlock
import alert.MaterialAlertModal
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentManager
import app.zalratia.ArgumentsHolder
import base.BasePresenter
import app.cards2.ComponentAction
import app.cards2.ComponentData
import content.ContentItem
import courier.Courier
import app.events2.ObservableProvider
import app.events2.ObservableSupplier
import io.reactivex.Observable
import layout.InteractionTracker
import layout.Theme
import cards.compose.ui.LoadingView
import brivetia.EntityViewState
import model.PersonalizationAction
import app.content.ContentReference2
import tabs.TabSelectionState
import theme.ApplicationTheme
import theme.CustomTheme
import ui.ConfiguredPresenter
import ui.DownloadState

class ZalraTiaView(
    private val applicationTheme: ApplicationTheme,
    private val layoutTheme: Theme,
    private val customTheme: CustomTheme,
    private val configuration: ZalraTiaConfiguration,
    private val header: @Composable (EntityViewState.EntityTabState.Loaded, @Composable () -> Unit) -> Unit,
    private val title: @Composable (String, Modifier) -> Unit,
    private val actions: @Composable (@Composable RowScope.() -> Unit) -> Unit,
    private val collapsible: Boolean,
    private val logo: @Composable (Modifier) -> Unit,
    private val fragmentManager: FragmentManager,
    private val sectionsHost: SectionRenderer,
    private val sectionComposable: SectionComposable,
    private val collapsingAppBarHelper: CollapsingAppBarHelper,
    private val activityHelper: ActivityHelper,
    private val courier: Courier,
    private val lifeCycleEvents: Observable<Unit>,
    private val refreshTrigger: ObservableSupplier,
    private val onDemandRefreshTrigger: ObservableProvider,
    private val personalizationMessageFunction: (String, String) -> String,
    private val actionHandler: ActionHandler?,
    private val materialAlertModal: MaterialAlertModal,
    private val errorView: ErrorView,
    private val loadingView: LoadingView,
    initialViewState: EntityViewState,
    private val scrollToTopEvents: Observable<Unit>,
    private val uiState: ConfiguredPresenter?,
    private val interactionTracker: InteractionTracker?,
    exceptionHandler: (Throwable) -> Unit,
) : BasePresenter(exceptionHandler) {
    private var viewState: EntityViewState = initialViewState
    private val isEnabled: Boolean = configuration.isEnabled

    // Writes the height only when both header-height tracking and edge-to-edge mode are on.
    private fun updateWidthIfEnabled(downloadState: DownloadState, newValue: Dp) {
        if (configuration.isHeaderHeightTracked && configuration.isEdgeToEdge) {
            downloadState.height.value = newValue
        }
    }

    // Only edge-to-edge mode writes the height; otherwise downloadState.height keeps its previous
    // value.
    private fun updateWidthIfLayoutEnabled(downloadState: DownloadState, newValue: Dp) {
        if (configuration.isEdgeToEdge) {
            downloadState.height.value = newValue
        }
    }

    @Composable
    private fun ColumnScope.LoadedContent(
        pageState: EntityViewState.EntityTabState.Loaded,
        sectionsLocal: SectionRenderer.SectionsState,
        onLayoutMeasured: (Dp) -> Unit,
        contentPadding: PaddingValues,
    ) {
        // In edge-to-edge mode the outer Box is not padded, so the padding is applied here to the
        // container alone. The section then fills the area from the top-left corner.
        if (configuration.isEdgeToEdge) {
            val density = LocalDensity.current

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Kept in remember so the last reported height survives recomposition. Without it
                // every pass would look like a change.
                var measuredHeight by remember { mutableStateOf(0.dp) }
                ViewContentContainer(
                    modifier =
                        Modifier
                            // Reports the content height only when it changes.
                            .onGloballyPositioned { coordinates ->
                                val height = with(density) { coordinates.size.height.toDp() }
                                // Comparing before reporting keeps repeated layout passes with an
                                // unchanged size from re-reporting. Because measuredHeight starts
                                // at 0.dp, a content height of exactly zero is never reported.
                                if (height != measuredHeight) {
                                    onLayoutMeasured(height)
                                    measuredHeight = height
                                }
                            }
                            .padding(contentPadding)
                            .zIndex(1f),
                    loadedState = pageState,
                )
                renderSection(sectionsLocal, pageState.sections, pageState.selectedSectionIndex)
            }
        } else {
            // Both are emitted straight into the enclosing column, so the section is placed below
            // the container.
            ViewContentContainer(modifier = Modifier, loadedState = pageState)
            renderSection(sectionsLocal, pageState.sections, pageState.selectedSectionIndex)
        }
        // The alert is rendered in both layouts, after the content.
        renderHeader(pageState.alert, materialAlertModal)
    }

    @Composable
    private fun ViewContent(
        viewState: EntityViewState,
        onTabSelected: TabSelectionState,
        downloadState: DownloadState,
        contentPadding: PaddingValues,
    ) {
        // Created outside the when, so the same state is passed to the loaded branch and to the
        // cleanup below whichever tab state is shown.
        val sectionsState = sectionsHost.rememberSectionsState()
        Box(
            // Edge-to-edge content draws behind the app bar instead of being padded.
            modifier = if (configuration.isEdgeToEdge) {
                Modifier
            } else {
                Modifier.padding(contentPadding)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            when (viewState.tabState) {
                is EntityViewState.EntityTabState.Loading -> renderLoading()

                is EntityViewState.EntityTabState.Loaded -> renderLoaded(
                    pageState = viewState.tabState,
                    sectionsState = sectionsState,
                    onTabSelected = onTabSelected,
                    contentPadding = contentPadding,
                    onLayoutMeasured = { updateWidthIfLayoutEnabled(downloadState, it) },
                )

                is EntityViewState.EntityTabState.Error ->
                    renderError(
                        tab = viewState.error,
                    )
            }
            // Runs on every composition for all three tab states, after the branch for the current
            // state.
            cleanupNavigationIfNotLoaded(viewState, sectionsState)
        }
        // Placed outside the Box, so the toast is shown whatever the tab state and without the
        // content padding.
        renderToast(viewState.toast)
    }

    private fun dispatchAction(action: ComponentAction) {
        // Only the action's payload is forwarded, not the action itself.
        dispatch(PersonalizationAction.Component(action = action.payload))
    }

    private fun dispatchBannerEvent(it: ArgumentsHolder) {
        dispatch(PersonalizationAction.Banner(argumentsHolder = it))
    }

    private fun SemanticsPropertyReceiver.defaultLoadingDescription() {
        contentDescription = "Loading"
    }

    private fun buildActions(
        contentBlock: ContentBlock,
        componentData: ComponentData,
        it: AlertResult,
    ):
        List<PersonalizationAction> =
        when (it) {
            // An empty result maps to exactly one Empty action.
            AlertResult.Empty -> listOf(PersonalizationAction.Empty)
            // For example, a block with a header yields [Header, Group]; without one, only
            // [Group]. Header always comes first.
            AlertResult.Selected ->
                listOfNotNull(
                    if (contentBlock.hasHeader) PersonalizationAction.Header else null,
                    PersonalizationAction.Group(componentData, true),
                )
        }

    @Composable
    private fun Actions(
        componentData: ComponentData,
        contentReference: ContentReference2,
        content: ContentItem.Content2,
    ): Unit =
        actions {
            ActionButtons(componentData, contentReference, content)
        }
}
