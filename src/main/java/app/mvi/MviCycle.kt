/*
 * Runs an MVI loop between a view and a store. Intents from the view, from dispatch and from extra
 * sources are merged into the store's process. The store's (state, side effect) pairs are combined
 * with a suspended flag, reduced by scan, rendered to the view and routed to the effect handler.
 * start and stop flip a shared started flag so that repeated calls do nothing. Both clear the one
 * CompositeDisposable that holds the intent and state subscriptions. MviCycleOptions decides
 * whether states render while suspended and which side effects pass while suspended.
 */
package app.mvi

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import tk.combineLatest

class MviCycle(
    private val view: MviView,
    private val viewModel: MviStore,
    private val router: EffectHandler,
    private val breadCrumber: (String) -> Unit,
    private val options: MviCycleOptions
) {

    /**
     * toSerialized delivers onNext calls from different threads one at a time, and a
     * PublishSubject drops intents dispatched while no subscription exists, such as before start
     * or after stop.
     */
    private val intents: Subject<MviIntent> = PublishSubject.create<MviIntent>().toSerialized()
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var started: Boolean = false

    fun dispatch(intent: MviIntent) {
        intents.onNext(intent)
    }

    fun start(
        viewExceptionHandler: (Throwable) -> Unit,
        viewModelExceptionHandler: (Throwable) -> Unit,
        initiallySuspended: Boolean,
        cycleSuspendedUpdates: Observable<Boolean>,
        additionalSources: Collection<Observable<MviIntent>>
    ) {
        // A second start without a stop returns here, so subscriptions are never doubled.
        if (started) return
        started = true
        disposables.clear()
        subscribeIntents(viewExceptionHandler, additionalSources)
        subscribeStates(
            initiallySuspended,
            cycleSuspendedUpdates,
            viewModelExceptionHandler,
            viewExceptionHandler
        )

        breadCrumber("MviCycle started")
    }

    fun stop() {
        if (!started) return
        started = false
        // Disposing first ends both subscriptions before view.stop and viewModel.stop run.
        disposables.clear()

        view.stop()
        viewModel.stop()
        breadCrumber("MviCycle stopped")
    }

    private fun subscribeIntents(
        functions: (Throwable) -> Unit,
        collection: Collection<Observable<MviIntent>>
    ) {
        // An error from any merged source ends this subscription and goes to the view exception
        // handler, so no intents reach the store until the next start.
        view.intents()
            .mergeWith(intents)
            .mergeWith(Observable.merge(collection))
            .subscribe(
                viewModel::process,
                functions
            )
            .addTo(disposables)
    }

    private fun subscribeStates(
        initiallySuspended: Boolean,
        cycleSuspendedUpdates: Observable<Boolean>,
        viewModelExceptionHandler: (Throwable) -> Unit,
        viewExceptionHandler: (Throwable) -> Unit
    ) {

        val viewModelStates = viewModel.viewStates

        // startWith gives combineLatest a flag to pair with the first state, and
        // distinctUntilChanged drops repeats. For example, an initial true followed by updates
        // true and false yields true, false.
        val suspendedSource = cycleSuspendedUpdates
            .startWith(initiallySuspended)
            .distinctUntilChanged()

        // When only the flag changes, combineLatest re-emits the last state and side effect pair
        // with the new flag, so that side effect arrives a second time.
        combineLatest(
            viewModelStates,
            suspendedSource
        ) { (viewState, sideEffect), suspended ->
            StateEmission(viewState, sideEffect, suspended)
        }
            .scan(
                StateAccumulation(),
                ::accumulateState
            )
            .subscribe(
                { stateAccumulation ->
                    renderViewState(
                        stateAccumulation.viewState,
                        stateAccumulation.shouldRender,
                        viewExceptionHandler
                    )
                    // Runs even when rendering threw, because renderViewState catches the
                    // exception.
                    stateAccumulation.sideEffect.routeSideEffect()
                },
                viewModelExceptionHandler,
                {
                    // A state stream that completes is reported to the view model handler as an
                    // IllegalStateException.
                    viewModelExceptionHandler(
                        IllegalStateException("Unexpected completion of ViewModel: ${viewModel::class.java.canonicalName}")
                    )
                },
            )
            .addTo(disposables)
    }

    private fun accumulateState(
        previousAccumulation: StateAccumulation,
        stateEmission: StateEmission
    ): StateAccumulation = stateEmission.run {
        // Example: the previous rendered state is A, and B arrives while suspended with
        // renderOnSuspendedState false. shouldRender is false and A is kept. On resume, B is
        // re-emitted with suspended false, differs from A, and renders.
        val shouldRender = shouldUpdateState(previousAccumulation, stateEmission)

        StateAccumulation(
            viewState = selectViewState(previousAccumulation, stateEmission, shouldRender),
            shouldRender = shouldRender,
            sideEffect = selectSideEffect(previousAccumulation, stateEmission),
            suspended = suspended
        )
    }

    private fun shouldUpdateState(
        previous: StateAccumulation,
        right: StateEmission
    ): Boolean {
        // previous.viewState holds the last rendered state, so equal states are never rendered
        // twice in a row.
        return (options.renderOnSuspendedState || !right.suspended) &&
            previous.viewState != right.viewState
    }

    private fun selectSideEffect(
        previous: StateAccumulation,
        right: StateEmission
    ): SideEffect? {
        val effect = right.sideEffect ?: return null
        // This drops a side effect that arrives together with a flag change, which is the repeat
        // combineLatest makes when only the flag moved. A previous flag of null counts as no
        // transition.
        return when {
            // Suspended state transition
            previous.suspended != null && previous.suspended != right.suspended -> null
            // While suspended
            right.suspended && !options.sideEffectWhileSuspendedFilter.shouldEmit(effect) -> null
            else -> effect
        }
    }

    private fun selectViewState(
        previous: StateAccumulation,
        right: StateEmission,
        shouldRender: Boolean
    ): ViewState? {
        return when {
            // Keeping the previous state when not rendering makes the next comparison run against
            // what the view last showed.
            shouldRender -> right.viewState
            else         -> previous.viewState
        }
    }

    private fun renderViewState(
        viewState: ViewState?,
        shouldRender: Boolean,
        viewExceptionHandler: (Throwable) -> Unit
    ) {
        // Rendering is skipped when shouldRender is false or no state has been selected yet.
        if (shouldRender && viewState != null) {
            try {
                view.render(viewState)
            } catch (error: Exception) {
                // Don't let an exception rendering prevent routing side effects
                viewExceptionHandler(error)
            }
        }
    }

    /**
     * A null effect is skipped, and each non-null effect goes to router.handle.
     */
    private fun SideEffect?.routeSideEffect() = this
        ?.let(router::handle)

    /**
     * Consulted only for effects that arrive while suspended without a flag change.
     */
    fun interface SideEffectFilter {
        /**
         * Should [sideEffect] continue to the [EffectHandler] while suspended
         */
        fun shouldEmit(sideEffect: SideEffect): Boolean

        object AcceptAllFilter : SideEffectFilter {
            override fun shouldEmit(sideEffect: SideEffect): Boolean = true
        }
    }
}
