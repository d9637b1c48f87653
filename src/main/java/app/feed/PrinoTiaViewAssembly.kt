/*
 * Assembles one section's feed in a fixed order inside the init block: a shared default view state
 * and result factory first, then the view, then the view model kept in the store, then an MVI
 * cycle that joins view, view model and an effect handler, and finally a lifecycle observer that
 * owns that cycle. Compose reaches the built view through invoke and reaches the inherited Render
 * through render. Side effects coming out of the cycle go to sharing, to the dependencies'
 * component action handlers or to the external navigator. Exceptions from the view and the view
 * model go to the courier as unhandled-exception events, and the observer's two error callbacks
 * log a fatal event and send it through fatal.
 */
package app.feed

import actions.ComponentActionSink
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.analytics3.BreadCrumbCategory
import app.cards2.ComponentAction
import app.content.mapper.ComponentContentBinder
import app.feed.component.PersonalizedFeedRepository
import app.feed.ui.FeedAssembly
import app.feed2.PrinoTiaAction
import app.feed2.PrinoTiaConfiguration.EmptyFeedConfigurationOverrides
import app.handler.ComponentActionHandler
import app.logging.Logger
import app.mvi.EffectHandler
import app.mvi.MviCycle
import app.mvi.MviCycleLifecycleObserver
import app.mvi.MviStoreImpl
import app.mvi.SideEffect
import app.mvi.ViewModelUnhandledExceptionEvent
import app.mvi.createMviCycleConnectIntentSource
import app.theme.ProvideTheme
import app.ui.common.StickyComponentCatalogAdapter
import assembly.ComposableAssembly
import au.ComposeMviView
import cards.compose.ui.LoadingView
import component.feed.PrinoTiaConfiguration
import component.feed.PrinoTiaEffect
import component.feed.PrinoTiaReducer
import component.feed.PrinoTiaResultFactory
import component.feed.PrinoTiaViewModel
import component.feed.PrinoTiaViewState
import component.feed.PrinoTiaViewStateFactory
import components.ComponentCatalog
import courier.Courier
import errorevents.FatalExceptionEvent
import overlay.TopOverlayCommand
import prinotia.DefaultOverflowMenuTitleFunction
import prinotia.PrinoTiaDependencies
import prinotia.RetryButtonComposable
import prinotia.view.ErrorView
import prinotia.view.PrinoTiaView
import prinotia.view.practical.DefaultPrinoTiaStyleProvider
import share.ShareHelper
import viewmodelfactory.ViewModelFactoryBuilder
import views.ViewEvent as ViewUnhandledExceptionEvent
import zt.Telemetry

/**
 * Builds the component feed of one section: its view ([PrinoTiaView], drawn by an MVI view), the
 * view model kept in the section's store ([PrinoTiaViewModel], with [PrinoTiaResultFactory],
 * [PrinoTiaViewStateFactory] and [PrinoTiaReducer]), and the MVI cycle that joins them, started
 * with the section's load. The pages come personalized by the dependencies' repositories (those
 * that their personalization policy accepts) and kept up to date by the dependencies' component
 * updates repository; the view dependencies' settings turn card actions
 * (follow, bookmark, share, information dialogs) into feed actions, the dependencies' action
 * handlers take the actions they know, and the other actions open their links through the
 * dependencies' navigator. Each component is drawn by the binder that the view dependencies'
 * catalog holds for it, else by their component renderer.
 */
internal class PrinoTiaViewAssembly(dependencies: PrinoTiaDependencies) : ComposableAssembly(), FeedAssembly {

    /**
     * Both values come straight from the dependencies, so this assembly follows the same lifecycle
     * and reports to the same courier as the rest of the section.
     */
    override val lifecycle: Lifecycle = dependencies.lifecycle
    override val errorReporter: Courier = dependencies.courier
    /**
     * These vals have no initializers, so init must assign each one, and it must assign them in
     * the order that later steps read them.
     */
    override val layoutViewModel: PrinoTiaViewModel
    override val viewModelHost: Telemetry
    override val pipeline: MviCycleLifecycleObserver
    private val view: ComposeMviView

    init {
        // The view and the view model both start from this one state: an empty configuration and a
        // Loading feed.
        val defaultViewState = PrinoTiaViewState(PrinoTiaConfiguration(), PrinoTiaViewState.FeedState.Loading())
        // The view model and the connect intent source share this result factory, and its
        // repository is the personalized wrapper around the dependencies' feed repository.
        val resultFactory = PrinoTiaResultFactory(
            personalized(dependencies),
            dependencies.layoutSectionRepository,
            dependencies.prinoTiaArguments,
            dependencies.onContentLoaded,
            dependencies.pageSize,
            dependencies.overflowComponentDetailList,
            dependencies.applicationHelper::getString,
            dependencies.followPersonalizationRepository,
            dependencies.bookmarkPersonalizationRepository,
            dependencies.componentUpdatesRepository,
            dependencies.progressPersonalizationRepository,
            dependencies.downloadPersonalizationRepository,
        )
        view = ComposeMviView(createView(dependencies, defaultViewState), dependencies.cycleOptions)
        // The view model must be assigned before Telemetry and the cycle are built, because both
        // take it.
        layoutViewModel = createViewModel(dependencies, resultFactory, defaultViewState)
        viewModelHost = Telemetry(layoutViewModel, dependencies.courier)
        // The breadcrumb callback logs each item it receives under the MVI category, tagged with
        // this view model.
        val cycle = MviCycle(
            view,
            layoutViewModel,
            effectHandler(dependencies),
            { dependencies.breadCrumber.log(layoutViewModel, BreadCrumbCategory.MVI, it) },
            dependencies.cycleOptions,
        )
        // The only intent source here is built from the store owner and the result factory's
        // initial intent.
        pipeline = MviCycleLifecycleObserver(
            cycle,
            { fatal(dependencies.courier, view, it) },
            { fatal(dependencies.courier, layoutViewModel, it) },
            listOf(createMviCycleConnectIntentSource(dependencies.viewModelStoreOwner, resultFactory.initialIntent())),
        )
    }

    /**
     * invoke draws the MVI view's content directly, while render goes through the base class's
     * Render.
     */
    @Composable
    override fun invoke() {
        view.Content()
    }

    @Composable
    override fun render() {
        Render()
    }

    /** The section's feed, each page personalized as the dependencies' policy asks. */
    private fun personalized(dependencies: PrinoTiaDependencies) = PersonalizedFeedRepository(
        dependencies.prinoTiaRepository,
        dependencies.personalizationPolicy,
        dependencies.defaultPersonalizationFactory,
        dependencies.bookmarkPersonalizationRepository,
        dependencies.followPersonalizationRepository,
        dependencies.progressPersonalizationRepository,
        dependencies.downloadPersonalizationRepository,
        dependencies.navigationPersonalizationRepository,
        dependencies.playbackPersonalizationRepository,
        dependencies.followingCountPersonalizationRepository,
        dependencies.interestBasedRecommendationsPersonalizationRepository,
        dependencies.fetchContentPredicate,
        dependencies.fetchContentRepository,
        ComponentContentBinder(),
    )

    /** The view model kept in the section's store: a feed drawn again keeps its pages. */
    private fun createViewModel(
        dependencies: PrinoTiaDependencies,
        resultFactory: PrinoTiaResultFactory,
        defaultViewState: PrinoTiaViewState,
    ): PrinoTiaViewModel {
        // The builder registers a single creator, for PrinoTiaViewModel; the lambda runs only when
        // the provider has to create a new instance.
        val factory = ViewModelFactoryBuilder()
            .add(PrinoTiaViewModel::class.java) {
                PrinoTiaViewModel(
                    resultFactory,
                    PrinoTiaViewStateFactory(),
                    defaultViewState,
                    PrinoTiaReducer(dependencies.componentActionMapper),
                    { dependencies.courier.send(ViewModelUnhandledExceptionEvent(PrinoTiaViewModel::class.java.name, it)) },
                    dependencies.breadCrumber,
                    MviStoreImpl.ViewStateEmissionStrategy.EmitLatestFirst,
                )
            }
            .build()
        // ViewModelProvider returns the instance the store owner already holds, if there is one.
        // In that case the result factory and default state built by this assembly are not used
        // for the view model.
        return ViewModelProvider(dependencies.viewModelStoreOwner, factory)[PrinoTiaViewModel::class.java]
    }

    /**
     * Each optional view dependency falls back to a default: an empty action sink, a new catalog
     * builder, the default style provider, an error view with a retry button, and the activity's
     * fragment manager. Only listFactory is required; checkNotNull throws IllegalStateException
     * with the given message when it is missing.
     */
    private fun createView(dependencies: PrinoTiaDependencies, defaultViewState: PrinoTiaViewState): PrinoTiaView {
        val viewDependencies = dependencies.viewDependencies
        val componentActionSink = viewDependencies.componentActionSink ?: ComponentActionSink()
        val catalog = viewDependencies.componentCatalog ?: ComponentCatalog.Builder()
        // When a composable slot is present, it is stacked with the catalog through
        // ComponentCatalog.Stacked. The resulting renderer also draws sticky components unless a
        // sticky renderer is given.
        val renderer = StickyComponentCatalogAdapter(
            viewDependencies.composableSlot?.let { ComponentCatalog.Stacked(it, catalog) } ?: catalog
        )
        // With no theme, content is drawn without any theme wrapper.
        val theme = viewDependencies.componentThemeConfig?.applicationTheme
        // Every scroll-to-top event is mapped to 0. A click with a null location is dropped before
        // it reaches onComponentClick, and the personalization message is the title, or an empty
        // string when the title is null.
        return PrinoTiaView(
            customTheme = { content -> if (theme != null) theme.ProvideTheme(content) else content() },
            configuration = dependencies.prinoTiaConfiguration,
            feedStateStyleProvider = viewDependencies.styleProvider
                ?: DefaultPrinoTiaStyleProvider(EmptyFeedConfigurationOverrides()),
            listFactory = checkNotNull(viewDependencies.listFactory) { "the section's view dependencies give no list factory" },
            prismContentConfiguration = dependencies.prinoTiaArguments.prismContentConfiguration,
            componentToComposeRender = renderer,
            componentToComposeRenderSticky = viewDependencies.stickyComponentRenderer ?: renderer,
            componentActionSink = componentActionSink,
            customComponentActionHandler = { viewDependencies.prinoTiaSettings.resolve(it) },
            errorView = viewDependencies.errorContent ?: ErrorView.ErrorViewContent(RetryButtonComposable),
            courier = dependencies.courier,
            stringHelper = dependencies.applicationHelper,
            personalizationMessageFunction = { _, title -> title.orEmpty() },
            viewEventHandler = null,
            headerRenderer = null,
            fragmentManager = viewDependencies.fragmentManager ?: dependencies.activity.supportFragmentManager,
            filterMenuFragmentFactory = dependencies.feedScreenFactory,
            sortMenuFragmentFactory = dependencies.fragmentDependencies,
            viewMenuFragmentFactory = dependencies.fragmentRouter,
            lifecycle = dependencies.lifecycle,
            loadingView = LoadingView(),
            overflowMenuTitle = DefaultOverflowMenuTitleFunction,
            topOverlayContainerRelay = dependencies.topOverlayContainerSubject.ofType(TopOverlayCommand::class.java),
            activityHelper = dependencies.activityHelper,
            // The next page is asked for once the last component is shown.
            scrollProgressInitial = 1,
            defaultViewState = defaultViewState,
            scrollToTopEvents = dependencies.scrollToTopEvents.map { 0 },
            textStyleHolder = null,
            onComponentClick = { location -> location?.let(dependencies.onComponentClick) },
            exceptionHandler = { dependencies.courier.send(ViewUnhandledExceptionEvent(PrinoTiaView::class.java.name, it)) },
        )
    }

    /**
     * Carries out the feed's actions: a share through the share sheet, a component action by the
     * first of the dependencies' action handlers that takes it, else the link it names through the
     * feed's navigator.
     */
    private fun effectHandler(dependencies: PrinoTiaDependencies) = object : EffectHandler {
        // Only ActionEffect side effects are acted on; for any other effect, action is null and no
        // branch runs.
        override fun handle(sideEffect: SideEffect) {
            // Share text joins the non-null parts of title and url with a newline, so title "A"
            // and url "u" give "A\nu" and a null title gives just "u". For a component action, the
            // first ComponentActionHandler whose canHandle2 accepts it handles the action and its
            // stream is subscribed. If no handler accepts the action, or handleAction returns
            // null, the action's uri goes to the external navigator instead.
            when (val action = (sideEffect as? PrinoTiaEffect.ActionEffect)?.action) {
                is PrinoTiaAction.Share -> ShareHelper(dependencies.activityHelper, dependencies.shareApplicationData, dependencies.courier)
                    .shareEntity(app.share.Share(listOfNotNull(action.shareContent.title, action.shareContent.url).joinToString("\n")), action.reference.id, action.reference.type)
                is ComponentAction -> dependencies.componentActionHandlers.filterIsInstance<ComponentActionHandler>()
                    .firstOrNull { it.canHandle2(action) }
                    ?.handleAction(action)?.subscribe()
                    ?: dependencies.externalNavigator.navigate(action.uri)
            }
        }
    }

    /**
     * The message names the runtime class of the source, such as "Fatal exception in " followed by
     * that class name; the same message is logged with the throwable and then sent as a
     * FatalExceptionEvent.
     */
    private fun fatal(courier: Courier, source: Any, throwable: Throwable) {
        val message = String.format("Fatal exception in %s", source::class.java.name)
        Logger.current().logException(throwable, message)
        courier.send(FatalExceptionEvent(message, throwable))
    }
}
