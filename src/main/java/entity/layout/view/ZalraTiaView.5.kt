package entity.layout.view

import action.ActionDispatcher
import analytics.ActionClickedEvent
import analytics.ActionTrackedEvent
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import cards.compose.ui.LoadingView
import common.ConfiguredPresenter
import common.LocalThemeSettings
import components.EntityTabRow
import components.Toast
import components.ToastAction
import courier.Courier
import detail.ComponentDetailKey
import zalratia.ZalraTiaAction
import zalratia.ZalraTiaViewState
import app.events4.LifecycleEvent
import io.reactivex.Observable
import kotlinx.collections.immutable.ImmutableList
import lifecycle.ComponentLifecycleOwner
import navigation.Route
import personalization.PersonalizationResult
import presenter.BasePresenter
import resources.R
import rxcollections.flattenIterable
import rxutils.applySchedulers
import tabs.TabDivider
import tabs.TabIndicator
import tabs.TabStyle
import theme.TabColorsProvider
import theme.Theme

class ZalraTiaView(
    private val entityBody: ZalraTiaConfiguration,
    private val sessionManager: SessionHandler,
    entitleManager: Courier,
    eventSource: Observable<LifecycleEvent>,
    messageFormatter: (Any?, Any?) -> String?,
    private val actionDispatcher: ActionDispatcher?,
    private val fragmentNavigationPort: LoadingView,
    private val eventToLoad: ConfiguredPresenter?,
    private val zalraTiaPresenter: TabColorsProvider?,
) : BasePresenter() {

    private val courier: Courier = entitleManager
    private val eventSource: Observable<LifecycleEvent> = eventSource

    private val messageFormatter: (Any?, Any?) -> String? = messageFormatter

    /**
     * Render the loading view and request focus once it is shown.
     */
    @Composable
    fun RenderLoading() {
        // Remembered so the same requester survives recomposition and stays tied to the Box it was
        // attached to.
        val focusRequester = remember { FocusRequester() }

        Box(
            modifier = Modifier.focusRequester(focusRequester).semantics { focusSemantics() },
            contentAlignment = Alignment.TopStart,
        ) {
            fragmentNavigationPort.Content(Modifier)
        }
        // Keyed on Unit, this runs once when the loading view enters composition, after the
        // focusRequester modifier is attached, not on every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    /**
     * Maps the lifecycle events of the component to results while the effect is active.
     */
    fun DisposableEffectScope.observeLifecycle(
        lifecycleOwner: ComponentLifecycleOwner,
        componentData: ComponentData,
    ): DisposableEffectResult {
        val lifecycle = lifecycleOwner.lifecycle

        val disposable = lifecycle.events
            .map { event -> lifecycle.resultsFor(componentData, event) }
            .flattenIterable()
            .applySchedulers()
            .subscribe(::syncError)
        // Disposing here stops lifecycle results from reaching syncError after the effect leaves
        // composition.
        return onDispose { disposable.dispose() }
    }

    fun buildActionContent(state: ZalraTiaViewState.Content): (@Composable () -> Unit)? {
        // Any state other than Loaded leaves componentData null, which still reaches
        // actionStateFor and yields no primary action.
        val loaded = state as? ZalraTiaViewState.Content.Loaded
        val componentData = loaded?.componentData

        val actionState = sessionManager.actionStateFor(componentData)
        val primaryAction = componentData?.let { ComponentDataUtils.primaryAction(it) }

        // Because && binds tighter than ||, an action row is built when there is both an action
        // state and a primary action, when detail actions are enabled and a detail exists, when
        // cast or menu is enabled, or when a dispatcher is present.
        if ((actionState != null && primaryAction != null) ||
            entityBody.isDetailActionEnabled && componentData?.let { ComponentDataUtils.detail(it, ComponentDetailKey) } != null ||
            entityBody.isCastEnabled ||
            entityBody.isMenuEnabled ||
            actionDispatcher != null
        ) {
            // The lambda captures the values computed here, so it must be rebuilt when the state
            // changes.
            return { ActionContent(componentData, actionState, primaryAction) }
        }

        return null
    }

    /**
     * Shows the formatted toast message, if any, together with its action.
     */
    @Composable
    fun RenderToast(toast: ZalraTiaViewState.Toast?) {
        if (toast != null) {
            val message = messageFormatter(toast.message, toast.args)
            // Null or blank messages show no toast at all.
            if (message != null && !message.isBlank()) {
                Toast(
                    message,
                    toastAction(toast),
                    { dismissToast() }
                )
            }
        }
    }

    /**
     * With switchMap, each new lifecycle event disposes the side effects started for the previous
     * event, so only the latest event's side effects stay live.
     */
    fun bindSideEffects(): Observable<out Any> =
        eventSource.switchMap { event: LifecycleEvent -> sideEffectsFor(event) }

    @Composable
    fun ScrollableTabs(
        modifier: Modifier,
        style: TabStyle,
        tabs: ImmutableList<String>,
        selectedTabIndex: Int,
        minTabWidth: Dp,
        onSelectTab: (Int, String) -> Unit,
    ) {
        // A single tab needs no tab row
        if (1 >= tabs.size) {
            return
        }

        Column(modifier = modifier) {
            var colors = Theme.colors.tabs
            // Colors are adjusted for the dark theme setting only when a provider is supplied;
            // otherwise the theme tab colors are used as is.
            if (zalraTiaPresenter != null) {
                colors = zalraTiaPresenter.adjust(colors, LocalThemeSettings.current.isDarkTheme.value)
            }
            // A val copy so the indicator, divider and tab lambdas all capture the same final
            // colors.
            val tabColors = colors

            EntityTabRow(
                selectedTabIndex,
                Modifier.wrapContentWidth().wrapContentHeight(),
                style.edgePadding,
                tabColors.background,
                tabAlignment = style.alignment,
                minTabWidth = minTabWidth,
                indicator = { tabPositions -> TabIndicator(selectedTabIndex, style, tabColors, tabPositions) },
                divider = { TabDivider(tabColors) },
                tabs = { TabItems(tabs, tabColors, selectedTabIndex, style, onSelectTab) },
            )
            TabsFooter(style, tabColors)
        }
    }

    /**
     * Hosts the cast button view in a fixed-size frame.
     */
    @Composable
    fun RowScope.CastAction(createCastButton: (FrameLayout) -> Unit) {
        // The factory runs only when the view is created, so createCastButton is called once per
        // view instance, not on recomposition.
        AndroidView(
            factory = { context: Context -> FrameLayout(context).apply { createCastButton(this) } },
            modifier = Modifier.size(40.dp),
        )
    }

    /**
     * Dispatches the action that matches the uri of the component action.
     */
    fun syncData(componentData: ComponentData, action: ComponentAction) {
        when (action.uri) {
            ComponentActionUris.PLAY -> dispatch(ZalraTiaAction.Play(componentData))
            ComponentActionUris.SHARE -> dispatch(ZalraTiaAction.Share(componentData))
            ComponentActionUris.ADD -> dispatch(ZalraTiaAction.Add(componentData))
            ComponentActionUris.REMOVE -> dispatch(ZalraTiaAction.Remove(componentData))
            ComponentActionUris.DOWNLOAD -> dispatch(ZalraTiaAction.Download(componentData))
            ComponentActionUris.CANCEL_DOWNLOAD -> dispatch(ZalraTiaAction.CancelDownload(componentData))
            ComponentActionUris.DELETE_DOWNLOAD -> dispatch(ZalraTiaAction.DeleteDownload(componentData))
            ComponentActionUris.FOLLOW -> dispatch(ZalraTiaAction.Follow(componentData))
            ComponentActionUris.UNFOLLOW -> dispatch(ZalraTiaAction.Unfollow(componentData))
            // Tracking sends an analytics event only; no layout action is dispatched.
            ComponentActionUris.TRACK -> courier.send(ActionTrackedEvent(action.trackingData))
            // A null metadata value is passed on as an empty string instead of skipping the route.
            ComponentActionUris.ROUTE -> dispatch(
                ZalraTiaAction.OpenRoute(Route.Text(action.metadata.value ?: "", false))
            )

            else -> {
                // Unknown uris send the click event first, then fall back to opening the uri
                // itself.
                courier.send(ActionClickedEvent(action.trackingData, action.metadata.value))
                dispatch(ZalraTiaAction.OpenUri(action.uri))
            }
        }
    }

    /**
     * The action shown on the toast of a personalization result.
     */
    @Composable
    fun personalizationSuccessToastAction(toast: ZalraTiaViewState.Toast.Personalization): ToastAction? =
        when (toast.result) {
            is PersonalizationResult.Confirmed -> eventToLoad?.successToast?.let { config ->
                ToastAction(
                    config.text,
                    config.icon,
                    { openPersonalizationToast(config) }
                )
            }

            is PersonalizationResult.Undoable -> ToastAction(
                stringResource(R.string.undo)
            ) { undoPersonalization(toast) }

            else -> null
        }
}
