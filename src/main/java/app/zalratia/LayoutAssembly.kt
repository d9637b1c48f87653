/*
 * Wires one layout screen into an MVI loop and exposes it as a composable. The init block builds,
 * in dependency order, a shared initial EntityViewState, the Compose view, the
 * PersonalizationReducer view model, the navigation effect handler, an MviCycle joining them, the
 * intent sources, and finally the lifecycle observer and facade that drive the cycle. Intents
 * reach the view model from an initial or lifecycle-driven LoadLayout, from argument holders and
 * view events published on the system event relay, and from any extra observables the dependencies
 * supply. Failures in the view or view model are reported through the courier bridge, and fatal
 * ones end in an attempt to show an unhandled-exception dialog.
 */
package app.zalratia

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import assembly.ComposableAssembly
import app.analytics3.BreadCrumbCategory
import courier.Courier
import errorevents.FatalExceptionEvent
import errorevents.NonFatalExceptionEvent
import navigation.NavigationEffectHandler
import brivetia.PersonalizationReducer
import screen.ComponentEvent
import brivetia.PersonalizationIntent
import brivetia.BriveTiaProcessor
import brivetia.EntityViewState
import brivetia.InnerListFactory
import brivetia.SideEffectMapper
import app.events4.EventPublisher
import events.LayoutArgumentSourceHolder
import app.events4.LifecycleEventSource
import app.core.ViewEvent
import viewmodelfactory.ViewModelFactoryBuilder
import app.events4.LifecycleEvent
import zt.Telemetry
import io.reactivex.Observable
import layout.AlternateSectionRenderer
import entity.layout.view.CollapsingAppBarHelper
import layout.DefaultSectionRenderer
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.ZalraTiaView
import entity.layout.view.AppBarActionButtons
import alert.MaterialAlertModal
import au.ComposeMviView
import views.ViewEvent as ViewUnhandledExceptionEvent
import app.entity.lead.ZalraTiaContext
import lifecyclebinding.bindToLifecycle
import app.logging.Logger
import app.mvi.AndroidMviCycleFacade
import app.mvi.EffectHandler
import app.mvi.MviCycle
import app.mvi.MviIntent
import app.mvi.MviCycleLifecycleObserver
import app.mvi.PostInitAction
import app.mvi.ViewModelUnhandledExceptionEvent
import app.mvi.createMviCycleConnectIntentSource as initialIntentSource
import app.mvi.lifecycleIntentSource
import qy.PositionUtils
import net.ConnectivityHelper
import com.jakewharton.rxrelay2.PublishRelay
import rxutil.handleErrors
import share.ShareHelper
import app.content.ThemeColorSpec

internal class LayoutAssembly(dependencies: ZalraTiaDependencies) :
    ComposableAssembly() {
    /**
     * Same relay instance that init hands to createEventSources for argument holders and view
     * events.
     */
    val services = dependencies.systemEventRelay
    override val lifecycle = dependencies.lifecycle
    override val errorReporter = dependencies.courierBridge
    /**
     * Property initializers and init run in declaration order, so this relay already exists when
     * init builds the effect handler with it; it is typed Any, so any value may be posted.
     */
    val layoutSubject = PublishRelay.create<Any>()
    /**
     * Holds the back-stack tracking call, with the activity, back-stack monitor and courier
     * bridge, until the action is run.
     */
    val reloadAction = PostInitAction {
        PositionUtils.trackBackStack(dependencies.activity, dependencies.backStackMonitor, dependencies.courierBridge)
    }
    /**
     * These vals and presenter are assigned exactly once in init, each only after the values it is
     * built from exist.
     */
    private val layoutContent: ComposeMviView
    override val layoutViewModel: PersonalizationReducer
    override val viewModelHost: Telemetry
    override val pipeline: MviCycleLifecycleObserver
    val presenter: AndroidMviCycleFacade

    init {
        // The same state object seeds both the view and the view model, so both start from the
        // argument's layout identifier, Status.Default and title.
        val argumentsHolder = dependencies.createArguments()
        layoutContent = dependencies.createLayoutContent(argumentsHolder, lifecycleEvents, dependencies.courierBridge)
        // Built before the router and presenter, which both take it; an owner that already holds
        // one returns that instance instead, see createLayoutViewModel.
        layoutViewModel = dependencies.createLayoutViewModel(
            dependencies.createLayoutDependencies(dependencies.personalizationViewModel, dependencies.courierBridge),
            dependencies.createLayoutReducer(dependencies.personalizationViewModel),
            argumentsHolder,
            createLayoutState(),
            viewModelErrorHandler(dependencies.courierBridge),
        )
        // Overrides the base class's viewModelHost with the view model wrapped together with the
        // courier bridge.
        viewModelHost = Telemetry(layoutViewModel, dependencies.courierBridge)
        // The effect handler posts the sections to scroll to their top on layoutSubject, the same
        // PublishRelay instance this class exposes.
        val dataSource = dependencies.createLayoutDataSource(dependencies.courierBridge, layoutSubject)
        // Joins view, view model and the navigation effect handler into one MviCycle, which the
        // pipeline then observes.
        val layoutRouter = dependencies.createLayoutRouter(layoutContent, layoutViewModel, dataSource)
        val errorAction = dependencies.createErrorAction(dependencies.courierBridge)
        // Takes layoutContent so that errors on any intent stream are tagged with the view's class
        // name.
        val eventSources = dependencies.createEventSources(
            layoutContent, dependencies.systemEventRelay, lifecycleEvents, dependencies.additionalIntentSources,
        )
        // Needs the router, error action and intent sources, so it comes after all three.
        pipeline = createPipeline(
            layoutRouter, layoutContent, layoutViewModel,
            dependencies.courierBridge, errorAction, eventSources,
        )
        // Created last because it takes the finished pipeline.
        presenter = createPresenter(
            layoutContent, layoutViewModel, pipeline, lifecycleEvents, dependencies.courierBridge,
        )
    }

    @Composable
    override fun invoke() {
        // Each composition draws the single view instance created in init.
        layoutContent.Content()
    }

    /**
     * Argument order differs from createLayoutConfig, which takes the courier first and the
     * initial state last.
     */
    fun ZalraTiaDependencies.createLayoutContent(
        state: EntityViewState,
        layoutLifecycle: LifecycleEventSource,
        errorReporter: Courier,
    ) = ComposeMviView(createLayoutConfig(errorReporter, layoutLifecycle, state))

    /**
     * The inner renderer depends on configuration.useAlternateSectionRenderer, while the outer one
     * is always the plain sectionComposable. The app bar helper, built from whether a toolbar
     * helper exists, is also the session handler and draws the action buttons that the view
     * dependencies don't supply. Exceptions that escape the view are reported as
     * ViewUnhandledExceptionEvent, tagged with ZalraTiaView's class name.
     */
    fun ZalraTiaDependencies.createLayoutConfig(
        errorReporter: Courier,
        lifecycle: LifecycleEventSource,
        state: EntityViewState,
    ): ZalraTiaView {
        // The helper's first argument and the collapsible flag below use the same toolbarHelper
        // test, so they always agree.
        val appBarHelper = CollapsingAppBarHelper(toolbarHelper != null, shareMenuItemProvider)
        // scrollToTopEvents is mapped to Unit, so the view only learns that a scroll was
        // requested, not what payload came with it.
        return ZalraTiaView(
        applicationTheme = viewDependencies.applicationTheme,
        layoutTheme = viewDependencies.theme,
        customTheme = viewDependencies.customTheme,
        configuration = configuration,
        header = viewDependencies.header,
        title = viewDependencies.title,
        actions = viewDependencies.actions,
        collapsible = toolbarHelper != null,
        logo = viewDependencies.logo,
        fragmentManager = viewDependencies.fragmentManager,
        sectionsHost = if(!configuration.useAlternateSectionRenderer) {
            // sectionComposable is also passed unwrapped below, so the view gets it both inside
            // the renderer and directly.
            DefaultSectionRenderer(sectionComposable)
        }
        else {
            AlternateSectionRenderer(sectionComposable)
        },
        sectionComposable = sectionComposable,
        collapsingAppBarHelper = appBarHelper,
        activityHelper = activityHelper,
        courier = errorReporter,
        lifeCycleEvents = lifecycle.observe(LifecycleEvent::class.java),
        refreshTrigger = refreshTrigger,
        onDemandRefreshTrigger = onDemandRefreshTrigger,
        // The toast's message comes resolved; its arguments, when it has any, are put in.
        personalizationMessageFunction = { message, args -> if (args.isEmpty()) message else message.format(args) },
        actionHandler = castViewInflater,
        materialAlertModal = MaterialAlertModal(viewDependencies.fragmentManager),
        errorView = viewDependencies.errorView,
        loadingView = viewDependencies.loadingView,
        initialViewState = state,
        scrollToTopEvents = scrollToTopEvents.map { },
        uiState = viewDependencies.snackbarAction,
        interactionTracker = viewDependencies.interactionTracker,
        actionButtons = viewDependencies.actionButtons ?: AppBarActionButtons(appBarHelper),
        dataProvider = viewDependencies.dataProvider,
        toolbarTitle = viewDependencies.toolbarTitle,
        toolbarNavigation = viewDependencies.toolbarNavigation,
        sessionHandler = appBarHelper,
        actionDispatcher = viewDependencies.actionDispatcher,
        tabColorsProvider = viewDependencies.tabColorsProvider,
        layoutModule = viewDependencies.layoutModule,
        interactionTrackerProvider = viewDependencies.topBarColorsProvider) { throwable ->
        errorReporter.send(ViewUnhandledExceptionEvent(ZalraTiaView::class.java.name, throwable))
        }
    }

    /**
     * Streams are listed in this order: the initial or lifecycle LoadLayout, Mount loads from
     * argument holders, whatever ThemeColorSpec.from emits for each view event, Layout loads from
     * the same argument holders, then every Observable among additionalSources; non-Observable
     * entries there are dropped. One LayoutArgumentSourceHolder carrying ARGUMENT_ID therefore
     * yields two LoadLayout intents, one Mount and one Layout. Each stream is narrowed to
     * MviIntent, discarding items of other types, and its errors go to the receiver's
     * courierBridge.
     */
    fun ZalraTiaDependencies.createEventSources(
        layoutContent: ComposeMviView,
        services: EventPublisher,
        lifecycleEvents: LifecycleEventSource,
        additionalSources: Set<Any>,
    ): List<Observable<MviIntent>> =
        sequenceOf(
            createSource(lifecycleEvents),
            services
                .observe(LayoutArgumentSourceHolder::class.java)
                .flatMap { source ->
                    val intent = source.intent
                    // The typed overload of getParcelableExtra exists from API 33 on.
                    val identifier = if (Build.VERSION.SDK_INT >= 33) {
                        // Reads the holder stored under ARGUMENT_ID; null when the extra is
                        // missing.
                        intent.getParcelableExtra("ARGUMENT_ID", ArgumentsHolder::class.java)
                    } else {
                        // Older API levels use the untyped, deprecated overload, with the type
                        // taken from the generic argument.
                        intent.getParcelableExtra<ArgumentsHolder>("ARGUMENT_ID")
                    }
                    // A missing holder becomes an empty stream, so that event produces no intent
                    // instead of a null.
                    identifier
                        ?.let { Observable.just(it) }
                        ?: Observable.empty()
                }
                .map { PersonalizationIntent.LoadLayout(ComponentEvent.Mount(it)) },
            services
                .observe(ViewEvent::class.java)
                .flatMap { event -> ThemeColorSpec.from(this, event) },
            services
                .observe(LayoutArgumentSourceHolder::class.java)
                .flatMap { source ->
                    val intent = source.intent
                    // Same extraction as above for the second subscription, which emits
                    // ComponentEvent.Layout instead of Mount.
                    val identifier = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("ARGUMENT_ID", ArgumentsHolder::class.java)
                    } else {
                        intent.getParcelableExtra<ArgumentsHolder>("ARGUMENT_ID")
                    }
                    identifier
                        ?.let { Observable.just(it) }
                        ?: Observable.empty()
                }
                .map { PersonalizationIntent.LoadLayout(ComponentEvent.Layout(it)) })
            .plus(additionalSources.filterIsInstance<Observable<*>>())
            .map { source ->
                source.ofType(MviIntent::class.java).handleErrors { throwable ->
                    courierBridge.send(ViewUnhandledExceptionEvent(layoutContent::class.java.name, throwable))
                }
            }
            .toList()

    /**
     * Always passes a non-null lifecycle source, so only configuration.reloadOnLifecycle decides
     * between the companion's two branches.
     */
    @JvmName("createIntentSource") // the companion's static createSource has this JVM signature
    fun ZalraTiaDependencies.createSource(lifecycleEvents: LifecycleEventSource): Observable<*> =
        createSource(this, lifecycleEvents)

    /**
     * Callable without an assembly instance, and from Java as a static method.
     */
    companion object {
        /** Without lifecycle events the initial intent source is used. */
        @JvmStatic
        fun createSource(dependencies: ZalraTiaDependencies, lifecycleEvents: LifecycleEventSource?): Observable<*> =
            with(dependencies) {
                // Both branches start from this Initialize intent for the layout identifier in the
                // dependencies' arguments.
                val initialize = PersonalizationIntent.LoadLayout(ComponentEvent.Initialize(arguments.layoutIdentifier))
                // Both conditions must hold; for example reloadOnLifecycle true with
                // lifecycleEvents null still falls to the initial source.
                if (configuration.reloadOnLifecycle && lifecycleEvents != null) {
                    lifecycleIntentSource(viewModelStoreOwner, lifecycleEvents, initialize)
                } else {
                    initialIntentSource(viewModelStoreOwner, initialize)
                }
            }
    }

    /**
     * The two handlers differ: a view failure is logged through Logger and then reported, while a
     * view model failure is only reported. Both send a FatalExceptionEvent reading "Fatal
     * exception in " plus the failing object's class name, then run errorAction, which tries to
     * show the dialog.
     */
    fun createPipeline(
        layoutRouter: MviCycle,
        layoutContent: ComposeMviView,
        layoutViewModel: PersonalizationReducer,
        errorReporter: Courier,
        errorAction: () -> Unit,
        eventSources: List<Observable<MviIntent>>,
    ): MviCycleLifecycleObserver = MviCycleLifecycleObserver(
        mviCycle = layoutRouter,
        viewExceptionHandler = { throwable ->
            Logger.current().logException(throwable, String.format("Fatal exception in %s", layoutContent::class.java.name))
            errorReporter.send(FatalExceptionEvent(String.format("Fatal exception in %s", layoutContent::class.java.name), throwable))
            errorAction.invoke()
        },
        viewModelExceptionHandler = { throwable ->
            errorReporter.send(FatalExceptionEvent(String.format("Fatal exception in %s", layoutViewModel::class.java.name), throwable))
            errorAction.invoke()
        },
        additionalIntentSources = eventSources,
    )

    /**
     * Takes the lifecycle observer rather than the bare MviCycle, together with the view, view
     * model, lifecycle relay and courier.
     */
    fun createPresenter(
        layoutContent: ComposeMviView,
        layoutViewModel: PersonalizationReducer,
        pipeline: MviCycleLifecycleObserver,
        lifecycle: LifecycleEventSource,
        errorReporter: Courier,
    ): AndroidMviCycleFacade = AndroidMviCycleFacade(
        androidMviView = layoutContent,
        androidViewModel = layoutViewModel,
        androidMviCycle = pipeline,
        lifecycleEventRelay = lifecycle,
        courier = errorReporter,
    )

    /**
     * A failure to show the dialog is caught and reported as non-fatal, so it does not escape into
     * the fatal handlers that call this; only Exception is caught, not other Throwables.
     */
    fun ZalraTiaDependencies.createErrorAction(errorReporter: Courier): () -> Unit = {
        try {
            viewFactory.showUnhandledExceptionDialog()
        }
        catch(e: Exception) {
            errorReporter.send(NonFatalExceptionEvent("Failed to show unhandled exception dialog.", e))
        }
    }

    /**
     * Despite the name, this builds the initial view state from the layout identifier,
     * Status.Default and the argument title.
     */
    fun ZalraTiaDependencies.createArguments() =
        EntityViewState(
            arguments.layoutIdentifier,
            EntityViewState.Status.Default,
            title = arguments.title,
        )

    /**
     * The effect handler goes in as the router, and every breadcrumb is logged against the view
     * model under BreadCrumbCategory.MVI.
     */
    fun ZalraTiaDependencies.createLayoutRouter(
        layoutContent: ComposeMviView,
        layoutViewModel: PersonalizationReducer,
        dataSource: EffectHandler,
    ): MviCycle = MviCycle(
        view = layoutContent,
        viewModel = layoutViewModel,
        router = dataSource,
        breadCrumber = { breadCrumber.log(layoutViewModel, BreadCrumbCategory.MVI, it) },
        cycleOptions,
    )

    /**
     * The factory runs only when the owner's ViewModelStore has no PersonalizationReducer yet;
     * otherwise the stored instance is returned and the processor, reducer, state, mapper and
     * handler passed to this call go unused.
     */
    fun ZalraTiaDependencies.createLayoutViewModel(
        intentProcessor: BriveTiaProcessor,
        reducer: InnerListFactory,
        initialState: EntityViewState,
        sideEffectMapper: SideEffectMapper,
        errorHandler: (Throwable) -> Unit,
    ): PersonalizationReducer {
        val owner = viewModelStoreOwner
        val factory = ViewModelFactoryBuilder()
            .addInitializer(PersonalizationReducer::class.java) {
                PersonalizationReducer(
                    intentProcessor,
                    reducer,
                    initialState,
                    sideEffectMapper,
                    errorHandler,
                    breadCrumber)
            }
            .build()
        val viewModel = ViewModelProvider(owner, factory)[PersonalizationReducer::class.java]
        // Optional mirror: for each emitted pair, only the first element, the state, is forwarded
        // to viewStateObserver, and the subscription is bound to the lifecycle.
        if (viewStateObserver != null) {
            viewModel.viewStates
                .map { (state, _) -> state }
                .bindToLifecycle(lifecycle)
                .subscribe(viewStateObserver::onNext)
        }
        return viewModel
    }

    /**
     * Errors from the view model are tagged with PersonalizationReducer's class name.
     */
    private fun viewModelErrorHandler(errorReporter: Courier): (Throwable) -> Unit = { throwable: Throwable ->
        errorReporter.send(ViewModelUnhandledExceptionEvent(PersonalizationReducer::class.java.name, throwable))
    }

    /**
     * Takes the repositories and helpers from the receiver in the positional order
     * BriveTiaProcessor expects; only the personalization builder and the courier come from
     * parameters, and each call makes a new ConnectivityHelper from the application.
     */
    fun ZalraTiaDependencies.createLayoutDependencies(
        personalizationViewModel: ZalraTiaContext.Builder,
        errorReporter: Courier,
    ) =
        BriveTiaProcessor(
            repository,
            errorReporter,
            personalizationViewModel,
            serviceSourceProvider,
            identityRepository,
            bookmarkPersonalizationRepository,
            followPersonalizationRepository,
            progressPersonalizationRepository,
            downloadPersonalizationRepository,
            navigationPersonalizationRepository,
            playbackPersonalizationRepository,
            followingCountPersonalizationRepository,
            interestBasedRecommendationsPersonalizationRepository,
            defaultPersonalizationFactory,
            fetchContentRepository,
            updateComponentDataWithContent,
            downloadSettingsRepository,
            ConnectivityHelper(application),
            telemetryContextContentReferenceSource,
            doOnRefresh)

    // The toasts' messages are the personalization messages of the action and where it stands.
    fun ZalraTiaDependencies.createLayoutReducer(
        personalizationViewModel: ZalraTiaContext.Builder,
    ) = InnerListFactory(personalizationViewModel) { action, lifecycle ->
        personalizationMessageFunction(action, lifecycle)?.toString()
    }

    /**
     * Builds a new ShareHelper on each call; init passes layoutSubject as the relay for scrolling
     * sections to the top.
     */
    fun ZalraTiaDependencies.createLayoutDataSource(errorReporter: Courier, layoutSubject: PublishRelay<Any>): EffectHandler = NavigationEffectHandler(
        shareHelper = ShareHelper(activityHelper, shareApplicationData, errorReporter),
        deepLinkFactory = deepLinkFactory,
        settingsNavigator = settingsNavigator,
        scrollSectionToTopRelay = layoutSubject)

    /**
     * A fresh mapper on each call; it reaches the view model factory, which uses it only when it
     * creates a new instance.
     */
    fun createLayoutState(): SideEffectMapper = SideEffectMapper()
}
