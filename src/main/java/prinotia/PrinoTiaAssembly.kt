/*
 * Builds and wires one feed screen. The constructor fetches or creates the feature state holder,
 * the layout section model, the component source and the feed view model from the dependencies'
 * ViewModelStoreOwner. It also builds a compose view wrapped in a ServiceComponent and joins these
 * pieces through an MviCycle. Action observables (the connect intent carrying the header load,
 * personalization updates, reload events, component source actions and any extra sources) are
 * handed with that cycle to an MviCycleLifecycleObserver, and both of its fatal handlers end by
 * showing a crash dialog. View states leave the view model through a lifecycle-bound subscription
 * that forwards each one to the component source and to an optional external subject. The init
 * block must keep its order, because the getters it calls return fields assigned earlier in the
 * same block.
 */
package prinotia

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.analytics3.BreadCrumbCategory
import app.assembly.PrinoTiaBase
import app.content.Content2
import app.content.ContentReference2
import app.content.type.ContentType
import app.events.EventDispatcher
import app.events.EventRelay
import app.events.ReloadEvent
import app.feed.component.PersonalizedFeedRepository
import app.feed.component.LayoutSectionRepository
import app.feed.layout.LayoutSectionViewModel
import app.feed2.PrinoTiaAction
import app.immutable.ChildrenSlot
import app.immutable.ListIndexer
import app.mvi.AndroidMviCycleFacade
import app.mvi.MviActionProcessor
import app.mvi.MviCycle
import app.mvi.MviCycleLifecycleObserver
import app.mvi.MviViewModel
import app.mvi.createMviCycleConnectIntentSource
import app.mvi.ViewModelUnhandledExceptionEvent
import app.mvi.ViewStateEmitter
import app.mvi.state.SharedState
import app.personalization.updates.PersonalizationUpdates
import app.viewmodel.ViewModelFactoryBuilder
import component.feed.PrinoTiaResultFactory
import component.feed.PrinoTiaViewModel
import component.feed.PrinoTiaViewState
import component.feed.PrinoTiaViewStateFactory
import component.feed.ComponentSource
import component.feed.ComponentUpdatesRepository
import component.feed.FeedContentState
import component.feed.PagingState
import prinotia.actions.PrinoTiaActionHandler
import prinotia.actions.PrinoTiaActionProcessor
import prinotia.defaults.DefaultContentSourceSettings
import prinotia.defaults.DefaultPersonalizationFilter
import prinotia.navigation.AppLaunchEvent
import prinotia.navigation.NavigationBar
import prinotia.navigation.ServiceComponent
import prinotia.state.PrinoTiaFeature
import prinotia.view.PrinoTiaView
import courier.Courier
import courier.CourierBundle
import courier.events.FatalExceptionEvent
import courier.events.NonFatalExceptionEvent
import app.feed.PrinoTiaRepository as ComponentFeedRepository
import io.reactivex.Observable
import logging.Logging
import net.ConnectivityMonitor
import platform.ApplicationContextProvider
import rx.catchErrors
import rx.lifecycle.bindTo
import theme.color.ProvideFeedColors
import theme.typography.ProvideFeedTypography

/**
 * Extends PrinoTiaBase and answers render, getChildrenSlot, getErrorPolicy, getLifecycle and
 * getSharedState with values fixed during construction. Every collaborator is built once in init
 * and kept in private fields.
 */
internal class PrinoTiaAssembly(
    dependencies: PrinoTiaDependencies
) : PrinoTiaBase() {

    /**
     * The same EventRelay is also passed to createEvents, where its ReloadEvent stream becomes a
     * Reload action. getScope exposes it.
     */
    private val scope: EventRelay = dependencies.eventRelay
    /**
     * Taken from the view dependencies and returned by getLifecycle. It is a separate value from
     * dependencies.lifecycle, which the view-state subscription in createViewModel binds to.
     */
    private val lifecycle: Lifecycle = dependencies.viewDependencies.lifecycle
    /**
     * Assigned first in init. Every getEventSink call in init relies on that assignment having
     * already happened.
     */
    private val eventSink: Courier
    /**
     * Holds the ServiceComponent that render draws. The same object also serves as the
     * NavigationBar for the store, the action sources, the error policy and the facade.
     */
    private val component: ServiceComponent
    private val childrenSlot: ChildrenSlot
    /**
     * May be an instance kept in the owner's ViewModel store rather than one built by this
     * assembly.
     */
    private val viewModel: PrinoTiaViewModel
    private val sharedState: SharedState
    private val errorPolicy: MviCycleLifecycleObserver
    /**
     * Built last, because it needs the navigation component, the view model and the error policy.
     */
    private val actionHandler: AndroidMviCycleFacade

    init {
        // ViewModelProvider returns the StateHolder already stored for this owner if there is one,
        // so the holder outlives this assembly. The same instance feeds the courier context, the
        // feed result factory and the view state factory.
        val featureStateHolder = createFeature(dependencies)
        // Created before anything else that takes getEventSink(), since nearly every later step
        // sends events through it.
        eventSink = createEventSink(dependencies, featureStateHolder)

        // One initial state is shared by the view and the view model, so both start from the same
        // Initial mode and pageId.
        val initialState = createInitialState(dependencies)

        component = createComponent(
            dependencies,
            initialState,
            1,
            getEventSink()
        )

        // One PersonalizationUpdates instance serves both the action processor and, through
        // updates(), one of the action sources.
        val persoRepo = createPersonalizationRepository(dependencies)
        // This store-backed LayoutSectionViewModel is passed on as the LayoutSectionRepository of
        // both the result factory and the action processor.
        val layoutSectionViewModel = createLayoutState(dependencies)
        val feedResultFactory = createFeedRepository(
            dependencies,
            layoutSectionViewModel,
            featureStateHolder,
            getEventSink(),
        )

        // A second provider lookup with the same owner and class returns the same StateHolder as
        // featureStateHolder.
        val viewStateFactory = createViewState(createFeature(dependencies))
        val updatesRepository = createUpdatesRepository(dependencies)
        val viewModelErrorHandler = createViewModelErrorHandler(getEventSink())
        val strategy = resolveEmitMode(dependencies)

        // Store-backed, so the ComponentSource and the childrenSlot built from it may come from an
        // earlier assembly. It both receives view states and supplies actions.
        val componentSource = createComponentSource(dependencies)
        childrenSlot = ListIndexer.of(componentSource)

        // Must follow createComponentSource, because the view-state subscription made inside
        // forwards states to componentSource.
        viewModel = createViewModel(
            dependencies,
            feedResultFactory,
            viewStateFactory,
            initialState,
            updatesRepository,
            viewModelErrorHandler,
            strategy,
            componentSource,
        )

        // Uses getViewModel(), so it has to stay after the viewModel assignment.
        sharedState = SharedState(getViewModel(), getEventSink())

        val containerStore = createContainerStore(
            dependencies,
            persoRepo,
            dependencies.feedActionHandler,
            getEventSink(),
            layoutSectionViewModel,
        )

        val assembleStore = createStore(
            dependencies,
            component,
            getViewModel(),
            containerStore,
        )

        // One lambda, shared by both fatal handlers of the error policy.
        val showCrashDialog = createDefaultModel(dependencies, getEventSink())
        val headerAction = buildHeaderAction(dependencies.settings)
        val courier = getEventSink()
        val eventRelay = dependencies.eventRelay
        val extraActionSources = dependencies.extraActionSources
        val navigation = component
        // Placed after component, persoRepo and componentSource exist, since each of them
        // contributes an action source.
        val actionSources = createEvents(
            dependencies,
            navigation,
            headerAction,
            persoRepo,
            courier,
            eventRelay,
            componentSource,
            extraActionSources,
        )

        // The assembled MviCycle and the action source list meet here, and the observer receives
        // both.
        errorPolicy = createErrorPolicy(
            assembleStore,
            navigation,
            getViewModel(),
            getEventSink(),
            showCrashDialog,
            actionSources,
        )

        // getErrorPolicy returns the field assigned just above, so this call must stay after that
        // assignment.
        actionHandler = createHandler(
            navigation,
            getViewModel(),
            getErrorPolicy(),
            getEventDispatcher(),
            getEventSink(),
        )
    }


    @Composable
    override fun render() {
        // Drawing is left entirely to the ServiceComponent that wraps the PrinoTiaView built in
        // init.
        component.Content()
    }

    override fun getChildrenSlot(): ChildrenSlot {
        return childrenSlot
    }

    override fun getErrorPolicy(): MviCycleLifecycleObserver {
        return errorPolicy
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycle
    }

    override fun getSharedState(): SharedState {
        return sharedState
    }

    /**
     * If settings.header is null, the reference falls back to the Content2 class plus
     * settings.headerId; otherwise it wraps the header itself. Either way the result loads that
     * reference for settings.pageId and becomes the header action of the connect intent source.
     */
    private fun buildHeaderAction(settings: PrinoTiaSettings): PrinoTiaAction {
        val header = settings.header
        val ref = header?.let { ContentReference2.Ref(header) }
            ?: ContentReference2.Fallback(Content2::class.java, settings.headerId)
        return PrinoTiaAction.Load(ref, settings.pageId)
    }

    private fun createComponent(
        dependencies: PrinoTiaDependencies,
        initialState: PrinoTiaViewState,
        index: Int,
        courier: Courier
    ): ServiceComponent {
        // The view is created here, once per assembly, and only the ServiceComponent wrapper is
        // kept.
        return ServiceComponent(
            createComposeView(
                dependencies,
                dependencies.viewDependencies,
                index,
                courier,
                initialState
            )
        )
    }

    /**
     * Gathers values from both dependency objects and passes them to PrinoTiaView by position, so
     * their order must match its constructor. The first lambda lets composeView wrap whatever the
     * view emits.
     */
    private fun createComposeView(
        dependencies: PrinoTiaDependencies,
        viewDependencies: PrinoTiaViewDependencies,
        index: Int,
        courier: Courier,
        initialState: PrinoTiaViewState,
    ): PrinoTiaView {
        val layout = viewDependencies.layout
        val feedConfiguration = dependencies.feedConfiguration
        val componentCatalog = viewDependencies.componentCatalog
        // The view's own card style wins, and settings.cardStyle is used only when it is null.
        val cardStyle = viewDependencies.cardStyle ?: dependencies.settings.cardStyle
        val headerBinders = viewDependencies.headerBinders
        val itemBinders = viewDependencies.itemBinders
        val cardActionHandler = viewDependencies.cardActionHandler
        val headerProvider = viewDependencies.headerProvider
        val viewOptions = viewDependencies.viewOptions
        val placeholderFactory = viewDependencies.placeholderFactory
        // Read but not handed to the view; the view receives null in its place.
        viewDependencies.toolbarFactory
        val componentActionListener = viewDependencies.componentActionListener
        val fragmentManager = viewDependencies.fragmentManager
        val contentRouter = dependencies.contentRouter
        val contentLauncher = dependencies.contentLauncher
        val contentActionHandler = dependencies.contentActionHandler
        val viewLifecycle = viewDependencies.lifecycle
        val listStateProvider = viewDependencies.listStateProvider
        val shareHandler = dependencies.shareHandler
        val itemFilter = viewDependencies.itemFilter
        val messagePresenter = dependencies.messagePresenter
        val connectivityHelper = dependencies.connectivityHelper
        val refreshSignals = dependencies.refreshSignals
        val scrollBehavior = viewDependencies.scrollBehavior
        val uriHandler = dependencies.uriHandler
        // The last lambda reports view errors to the courier as AppLaunchEvent, tagged with the
        // PrinoTiaView class name.
        return PrinoTiaView(
            { content -> composeView(viewDependencies, dependencies, content) },
            feedConfiguration,
            layout,
            componentCatalog,
            cardStyle,
            headerBinders,
            itemBinders,
            cardActionHandler,
            headerProvider,
            viewOptions,
            courier,
            shareHandler,
            placeholderFactory,
            null,
            componentActionListener,
            fragmentManager,
            contentRouter,
            contentLauncher,
            contentActionHandler,
            viewLifecycle,
            listStateProvider,
            itemFilter,
            messagePresenter,
            connectivityHelper,
            index,
            initialState,
            refreshSignals,
            scrollBehavior,
            uriHandler,
            { throwable -> reportError(courier, throwable) }
        )
    }

    @Composable
    private fun composeView(
        viewDependencies: PrinoTiaViewDependencies,
        dependencies: PrinoTiaDependencies,
        content: @Composable () -> Unit
    ) {
        val decoration = viewDependencies.decoration
        // With a decoration, content is nested inside colors, then typography, then the
        // decoration's container, each given the feed configuration's style. Without one, content
        // is emitted directly.
        if (decoration != null) {
            ProvideFeedColors(decoration.colors, dependencies.feedConfiguration.style) {
                ProvideFeedTypography(decoration.typography, dependencies.feedConfiguration.style) {
                    decoration.container.content(dependencies.feedConfiguration.style) {
                        content()
                    }
                }
            }
        } else {
            content()
        }
    }


    /**
     * Sends exactly one event per call and neither rethrows nor logs locally.
     */
    private fun reportError(
        courier: Courier,
        throwable: Throwable,
    ) {
        courier.send(
            AppLaunchEvent(
                PrinoTiaView::class.java.name,
                throwable
            )
        )
    }

    /**
     * The context lambda is handed over instead of its value, so the state holder is read each
     * time CourierBundle invokes it, not only once here.
     */
    private fun createEventSink(
        dependencies: PrinoTiaDependencies,
        stateHolder: PrinoTiaFeature.StateHolder
    ): Courier {
        return CourierBundle(
            dependencies.courier
        ) { stateHolder.courierContext() }
    }


    fun getViewModel(): PrinoTiaViewModel {
        return viewModel
    }

    fun getEventSink(): Courier {
        return eventSink
    }

    fun getActionHandler(): AndroidMviCycleFacade {
        return actionHandler
    }


    /**
     * Returns the dependencies' EventRelay captured at construction.
     */
    fun getScope(): EventRelay {
        return scope
    }

    /**
     * Returns a deferred call, so the dialog appears only when a fatal handler runs, not during
     * construction.
     */
    private fun createDefaultModel(
        dependencies: PrinoTiaDependencies,
        courier: Courier,
    ): () -> Unit {
        return {
            showCrashDialog(dependencies, courier)
        }
    }

    private fun showCrashDialog(
        dependencies: PrinoTiaDependencies,
        courier: Courier
    ) {
        // A failure to show the dialog is caught and reported as a NonFatalExceptionEvent, so it
        // does not escape the fatal handler that triggered it.
        try {
            dependencies.unhandledExceptionDialog.show()
        } catch (e: Exception) {
            courier.send(NonFatalExceptionEvent("Failed to show unhandled exception dialog.", e))
        }
    }

    private fun createFeature(
        dependencies: PrinoTiaDependencies,
    ): PrinoTiaFeature.StateHolder {
        return ViewModelProvider(dependencies.viewModelStoreOwner).get(PrinoTiaFeature.StateHolder::class.java)
    }

    private fun logMviEvent(
        dependencies: PrinoTiaDependencies,
        viewModel: MviViewModel,
        message: String
    ) {
        // Breadcrumbs go under the MVI category with the given view model as their subject.
        dependencies.breadCrumber.log(viewModel, BreadCrumbCategory.MVI, message)
    }

    private fun obtainSourceViewModel(
        dependencies: PrinoTiaDependencies
    ): ComponentSource {
        // Defaults apply when customization is null or yields no content source settings.
        val settings = dependencies.customization?.contentSourceSettings ?: DefaultContentSourceSettings()
        val feedRepositoryDecorator = dependencies.feedRepositoryDecorator
        val feedConfiguration = dependencies.feedConfiguration
        return ComponentSource(settings, feedRepositoryDecorator, feedConfiguration)
    }

    private fun buildViewModel(
        resultFactory: PrinoTiaResultFactory,
        viewStateFactory: PrinoTiaViewStateFactory,
        initialState: PrinoTiaViewState,
        updatesRepository: ComponentUpdatesRepository,
        errorHandler: (Throwable) -> Unit,
        dependencies: PrinoTiaDependencies,
        strategy: ViewStateEmitter.Strategy
    ): PrinoTiaViewModel {
        // The breadCrumber comes from dependencies, while the error handler is the one created for
        // this assembly's courier.
        return PrinoTiaViewModel(
            resultFactory,
            viewStateFactory,
            initialState,
            updatesRepository,
            errorHandler,
            dependencies.breadCrumber,
            strategy
        )
    }

    /**
     * The component source sees each state before the external subject does. With no
     * viewStateSubject, only the component source is updated.
     */
    private fun onNewState(
        componentSource: ComponentSource,
        dependencies: PrinoTiaDependencies,
        state: PrinoTiaViewState
    ) {
        componentSource.onViewState(state)
        val externalAction = dependencies.viewStateSubject
        externalAction?.onNext(state)
    }

    private fun createViewModelErrorHandler(
        courier: Courier
    ): (Throwable) -> Unit {
        return { throwable -> reportViewModelError(courier, throwable) }
    }

    private fun reportViewModelError(
        courier: Courier,
        throwable: Throwable
    ) {
        // Tags the event with the PrinoTiaViewModel class name, whatever the throwable's origin.
        courier.send(
            ViewModelUnhandledExceptionEvent(
                PrinoTiaViewModel::class.java.name,
                throwable
            )
        )
    }

    // An embedded feed (one with customization) only emits new view states.
    private fun resolveEmitMode(
        dependencies: PrinoTiaDependencies
    ): ViewStateEmitter.Strategy {
        if (dependencies.customization != null) {
            return ViewStateEmitter.Strategy.EmitNewOnly
        }
        return ViewStateEmitter.Strategy.EmitLatestFirst
    }

    private fun createViewState(
        stateHolder: PrinoTiaFeature.StateHolder
    ): PrinoTiaViewStateFactory {
        return PrinoTiaViewStateFactory(stateHolder)
    }

    private fun createPersonalizationRepository(
        dependencies: PrinoTiaDependencies
    ): PersonalizationUpdates {
        // A new wrapper is created per call around dependencies.personalizationSource.
        return PersonalizationUpdates(dependencies.personalizationSource)
    }

    private fun createLayoutState(
        dependencies: PrinoTiaDependencies
    ): LayoutSectionViewModel {
        val owner = dependencies.viewModelStoreOwner
        // The factory lambda runs only if the store lacks a LayoutSectionViewModel, so
        // dependencies.layoutStore is read only on first creation.
        val factory = ViewModelFactoryBuilder()
            .add(LayoutSectionViewModel::class.java) { LayoutSectionViewModel(dependencies.layoutStore) }
            .build()
        return ViewModelProvider(owner, factory).get(LayoutSectionViewModel::class.java)
    }

    private fun createUpdatesRepository(
        dependencies: PrinoTiaDependencies
    ): ComponentUpdatesRepository {
        return ComponentUpdatesRepository(dependencies.updatesSource)
    }

    /**
     * Four fixed sources come first, followed by extraActionSources in the set's iteration order.
     * Each source is wrapped by catchErrors with a handler that sends an AppLaunchEvent tagged
     * with the navigation component's class name.
     */
    private fun createEvents(
        dependencies: PrinoTiaDependencies,
        navigation: NavigationBar,
        headerAction: PrinoTiaAction,
        persoRepo: PersonalizationUpdates,
        courier: Courier,
        eventRelay: EventRelay,
        componentSource: ComponentSource,
        extraActionSources: Set<Observable<*>>
    ): List<Observable<*>> {
        val owner = dependencies.viewModelStoreOwner
        // Only an embedded feed, meaning one with customization, adds SetEmbedded(true). Otherwise
        // null is passed next to the header action.
        val embeddedAction = if (dependencies.customization != null) PrinoTiaAction.SetEmbedded(true) else null
        return listOf(
            createMviCycleConnectIntentSource(owner, headerAction, embeddedAction),
            persoRepo.updates(),
            eventRelay.events(ReloadEvent::class.java).map { PrinoTiaAction.Reload },
            componentSource.actions()
        ).plus(extraActionSources)
            .map { source ->
                source.catchErrors { throwable ->
                    courier.send(AppLaunchEvent(navigation.javaClass.name, throwable))
                }
            }
            .toList()
    }

    /**
     * Both handlers send a FatalExceptionEvent and then show the crash dialog. Only the first also
     * logs through Logging, and the two differ in naming the navigation component or the view
     * model class.
     */
    private fun createErrorPolicy(
        store: MviCycle,
        navigation: NavigationBar,
        viewModel: PrinoTiaViewModel,
        courier: Courier,
        showCrashDialog: () -> Unit,
        actionSources: List<Observable<*>>
    ): MviCycleLifecycleObserver {
        return MviCycleLifecycleObserver(
            store,
            { throwable ->
                Logging.logger().error(
                    throwable,
                    String.format("Fatal exception in %s", navigation.javaClass.name)
                )
                // The same formatted message is built a second time for the event after being used
                // in the log.
                courier.send(
                    FatalExceptionEvent(
                        String.format("Fatal exception in %s", navigation.javaClass.name),
                        throwable
                    )
                )
                showCrashDialog()
            },
            { throwable ->
                courier.send(
                    FatalExceptionEvent(
                        String.format("Fatal exception in %s", viewModel.javaClass.name),
                        throwable
                    )
                )
                showCrashDialog()
            },
            actionSources
        )
    }

    private fun createHandler(
        navigation: NavigationBar,
        viewModel: PrinoTiaViewModel,
        errorPolicy: MviCycleLifecycleObserver,
        eventDispatcher: EventDispatcher,
        courier: Courier
    ): AndroidMviCycleFacade {
        // Arguments are positional and combine the navigation component, the view model, the error
        // policy, the base class's event dispatcher and the courier.
        return AndroidMviCycleFacade(navigation, viewModel, errorPolicy, eventDispatcher, courier)
    }

    private fun createInitialState(
        dependencies: PrinoTiaDependencies
    ): PrinoTiaViewState {
        // The Content2 has empty strings for its first two fields, an empty custom type, no items
        // or tags and a null last field. Only pageId comes from settings, with PagingState.Idle
        // and Mode.Initial.
        return PrinoTiaViewState(
            FeedContentState(
                Content2(
                    "",
                    "",
                    ContentType.Custom(""),
                    emptyList(),
                    Content2.Tags(emptyList()),
                    null
                ),
                PagingState.Idle,
                pageId = dependencies.settings.pageId
            ),
            PrinoTiaViewState.Mode.Initial()
        )
    }

    private fun createViewModel(
        dependencies: PrinoTiaDependencies,
        resultFactory: PrinoTiaResultFactory,
        viewStateFactory: PrinoTiaViewStateFactory,
        initialState: PrinoTiaViewState,
        updatesRepository: ComponentUpdatesRepository,
        errorHandler: (Throwable) -> Unit,
        strategy: ViewStateEmitter.Strategy,
        componentSource: ComponentSource
    ): PrinoTiaViewModel {
        val owner = dependencies.viewModelStoreOwner
        // The factory runs only when the owner's store has no PrinoTiaViewModel yet.
        // Otherwise the stored one is returned and the arguments passed here are not used by it.
        val factory = ViewModelFactoryBuilder()
            .add(PrinoTiaViewModel::class.java) {
                buildViewModel(
                    resultFactory,
                    viewStateFactory,
                    initialState,
                    updatesRepository,
                    errorHandler,
                    dependencies,
                    strategy
                )
            }
            .build()
        val viewModel = ViewModelProvider(owner, factory).get(PrinoTiaViewModel::class.java)
        // A subscription is made on every construction, even when the view model came from the
        // store. It is bound to dependencies.lifecycle and forwards only the first component of
        // each emitted pair to onNewState.
        viewModel.viewStates
            .map { (state, _) -> state }
            .bindTo(dependencies.lifecycle)
            .subscribe { state -> onNewState(componentSource, dependencies, state) }
        return viewModel
    }

    private fun createFeedRepository(
        dependencies: PrinoTiaDependencies,
        layoutSectionRepository: LayoutSectionRepository,
        stateHolder: PrinoTiaFeature.StateHolder,
        courier: Courier,
    ): PrinoTiaResultFactory {
        // Delegates unchanged to buildFeedRepository.
        return buildFeedRepository(dependencies, layoutSectionRepository, stateHolder, courier)
    }

    private fun buildFeedRepository(
        dependencies: PrinoTiaDependencies,
        layoutSectionRepository: LayoutSectionRepository,
        stateHolder: PrinoTiaFeature.StateHolder,
        courier: Courier,
    ): PrinoTiaResultFactory {
        val pageSize = dependencies.pageSize
        // With personalization disabled, the plain feedRepository is used. Otherwise it is wrapped
        // in a PersonalizedFeedRepository along with the progress, bookmark, download, follow,
        // playback and other repositories.
        val feedRepository: ComponentFeedRepository = if (!dependencies.feedConfiguration.personalizationEnabled) {
            dependencies.feedRepository
        } else {
            PersonalizedFeedRepository(
                dependencies.feedRepository,
                dependencies.progressRepository,
                dependencies.contentProgressRepository,
                dependencies.bookmarkRepository,
                dependencies.downloadRepository,
                dependencies.followRepository,
                dependencies.playbackRepository,
                dependencies.followingCountRepository,
                dependencies.hideProgressRepository,
                dependencies.interestRecommendationsRepository,
                dependencies.navigationRepository,
                dependencies.fetchContentRepository,
                dependencies.adSlotFilterPredicate,
                dependencies.fetchContentPredicate
            )
        }
        // Falls back to DefaultPersonalizationFilter when customization is null or supplies no
        // filter.
        val personalizationFilter = dependencies.customization?.personalizationFilter ?: DefaultPersonalizationFilter()
        // Arguments are positional, so their order must match the PrinoTiaResultFactory
        // constructor. A fresh ApplicationContextProvider is built around the application on each
        // call.
        return PrinoTiaResultFactory(
            pageSize,
            feedRepository,
            personalizationFilter,
            layoutSectionRepository,
            dependencies.feedConfiguration,
            courier,
            dependencies.bookmarkRepository,
            dependencies.downloadRepository,
            dependencies.followRepository,
            dependencies.ratingRepository,
            dependencies.playbackRepository,
            dependencies.followingCountRepository,
            dependencies.hideProgressRepository,
            dependencies.interestRecommendationsRepository,
            dependencies.navigationRepository,
            dependencies.contentProgressRepository,
            dependencies.adSlotFilterPredicate,
            dependencies.fetchContentPredicate,
            dependencies.mediaStatusProvider,
            ApplicationContextProvider(dependencies.application),
            dependencies.contentMapper,
            dependencies.progressRepository,
            dependencies.fetchContentRepository,
            dependencies.layoutRepository,
            dependencies.personalizationPolicy,
            dependencies.libraryViewOptionRepository,
            dependencies.sortOptionRepository,
            dependencies.filterOptionRepository,
            dependencies.accessRepository,
            dependencies.feedAnalytics,
            stateHolder,
            dependencies.sectionRepository,
            createAvailabilityRepository(dependencies, courier)
        )
    }

    private fun createComponentSource(dependencies: PrinoTiaDependencies): ComponentSource {
        val owner = dependencies.viewModelStoreOwner
        // obtainSourceViewModel runs only when the owner's store holds no ComponentSource, so
        // later assemblies reuse the settings and decorator captured at first creation.
        val factory = ViewModelFactoryBuilder()
            .add(ComponentSource::class.java) { obtainSourceViewModel(dependencies) }
            .build()
        return ViewModelProvider(owner, factory).get(ComponentSource::class.java)
    }


    private fun createStore(
        dependencies: PrinoTiaDependencies,
        navigation: NavigationBar,
        viewModel: MviViewModel,
        containerStore: MviActionProcessor,
    ): MviCycle {
        // The message lambda turns cycle messages into MVI breadcrumbs for this view model, and
        // dependencies.cycleLogger is passed alongside it.
        return MviCycle(
            navigation,
            viewModel,
            containerStore,
            { message -> logMviEvent(dependencies, viewModel, message) },
            dependencies.cycleLogger
        )
    }

    private fun createContainerStore(
        dependencies: PrinoTiaDependencies,
        persoRepo: PersonalizationUpdates,
        actionHandler: PrinoTiaActionHandler,
        courier: Courier,
        layoutSectionRepository: LayoutSectionRepository,
    ): PrinoTiaActionProcessor {
        // A new ConnectivityMonitor is created per call from the connectivity helper, its
        // scheduler and the courier. The action handler is dependencies.feedActionHandler, passed
        // in from init.
        return PrinoTiaActionProcessor(
            persoRepo,
            actionHandler,
            ConnectivityMonitor(dependencies.connectivityHelper, dependencies.connectivityScheduler, courier),
            layoutSectionRepository,
            dependencies.actionFactory
        )
    }
}
