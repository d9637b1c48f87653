package app.mvi

import app.observers.StatesObserver
import app.rx.mapWithIndex
import app.rx.withErrorHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * MVI store that turns incoming intents into results and reduces them into view states and
 * side effects. Depending on the [ViewStateEmissionStrategy], the latest state is replayed to
 * new subscribers or only new states are emitted.
 */
class MviStoreImpl(
    resultFactory: Actor,
    viewStateFactory: ViewStateFactory,
    sideEffectFactory: SideEffectFactory,
    defaultViewState: ViewState,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: (Any) -> Unit,
    viewStateEmissionStrategy: ViewStateEmissionStrategy,
    // Optional scheduler the results are observed on.
    computationScheduler: Scheduler?,
) : MviStore {

    /**
     * The view states paired with their side effects; the side effect is dropped
     * from the replayed latest state a subscriber first receives.
     */
    override val viewStates: Observable<Pair<ViewState, SideEffect?>>
        get() = states.hide().mapWithIndex { index, it ->
            resetOnStart(index, it)
        }

    /**
     * Serialized so processIntent may be called from several threads at once.
     */
    private val intents = PublishSubject
        .create<MviIntent>()
        .toSerialized()

    /**
     * The subject of view states and side effects produced for each result.
     */
    private val states =
        when (viewStateEmissionStrategy) {
            ViewStateEmissionStrategy.EmitLatestFirst -> {
                // New subscribers first get the latest state, or the default state before any
                // result.
                BehaviorSubject.createDefault<Pair<ViewState, SideEffect?>>(
                    defaultViewState to null
                )
            }

            ViewStateEmissionStrategy.EmitNewOnly -> {
                // Subscribers only see states produced after they subscribe.
                PublishSubject.create<Pair<ViewState, SideEffect?>>()
            }
        }.toSerialized()

    private val replaysLatest = viewStateEmissionStrategy == ViewStateEmissionStrategy.EmitLatestFirst

    private val disposable: Disposable

    init {
        /**
         * Reduces a result into the next view state and its side effect; on failure
         * the previous view state is kept without a side effect.
         */
        val reduce = { previous: Pair<ViewState, SideEffect?>, result: MviResult ->
            try {
                val viewState = viewStateFactory.reduce(previous.first, result)
                val sideEffect = sideEffectFactory.createSideEffect(
                    result,
                    previous.first,
                    viewState
                )
                viewState to sideEffect
            } catch (t: Throwable) {
                exceptionHandler.invoke(t)
                // Dropping the side effect stops a failed reduce from repeating the previous
                // effect.
                previous.first to null
            }
        }

        /**
         * Passes the view state and any side effect to the bread crumber.
         */
        val emitState = { (viewState, sideEffect): Pair<ViewState, SideEffect?> ->
            breadCrumber(viewState)
            if (sideEffect != null) {
                breadCrumber(sideEffect)
            }
        }

        val results = intents
            .doOnNext(breadCrumber)
            .withErrorHandler(resultFactory::act, exceptionHandler)
            .doOnNext(breadCrumber)
        // With no scheduler, reducing runs on whatever thread delivers the results.
        val scheduled = if (computationScheduler != null) results.observeOn(computationScheduler) else results

        // scan emits its seed first, so the default state with no side effect is pushed to states
        // as soon as this subscribes.
        disposable = scheduled
            .scan<Pair<ViewState, SideEffect?>>(defaultViewState to null, reduce)
            .doOnNext(emitState)
            .subscribeWith(StatesObserver(states))
    }

    private fun resetOnStart(
        index: Int,
        viewState: Pair<ViewState, SideEffect?>,
    ): Pair<ViewState, SideEffect?> {
        // A side effect is not emitted again upon subscription/re-subscription
        return if (index == 0 && replaysLatest) {
            // The state itself is kept; only its side effect is cleared.
            viewState.copy(second = null)
        } else {
            viewState
        }
    }

    override fun process(intent: MviIntent) {
        intents.onNext(intent)
    }

    override fun stop() {
        // Disposing stops intents from being reduced; states is not completed.
        disposable.dispose()
    }

    enum class ViewStateEmissionStrategy {
        EmitNewOnly,
        EmitLatestFirst,
    }
}
