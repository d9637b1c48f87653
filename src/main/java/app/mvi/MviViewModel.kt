/*
 * Android ViewModel that implements MviStore by delegating to an MviStoreImpl built on the
 * main-thread scheduler. Breadcrumbs go to AppConfig under the MVI category. The stop call from
 * MviCycle is ignored, and the store stops only in onCleared. Because of this, a cycle that stops
 * and starts again keeps working with the same store.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory

abstract class MviViewModel(
    resultFactory: Actor,
    viewStateFactory: ViewStateFactory,
    defaultViewState: ViewState,
    sideEffectFactory: SideEffectFactory = NoSideEffectFactory(),
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig,
    viewStateEmissionStrategy: MviStoreImpl.ViewStateEmissionStrategy = MviStoreImpl.ViewStateEmissionStrategy.EmitLatestFirst
) : ViewModel(), MviStore {

    private val store: MviStoreImpl = MviStoreImpl(
        resultFactory,
        viewStateFactory,
        sideEffectFactory,
        defaultViewState,
        exceptionHandler,
        { breadCrumber.log(this, BreadCrumbCategory.MVI, it) },
        viewStateEmissionStrategy,
        AndroidSchedulers.mainThread()
    )

    final override val viewStates: Observable<Pair<ViewState, SideEffect?>>
        get() = store.viewStates

    /**
     * Being a no-op keeps the store alive while a cycle is stopped and restarted.
     */
    final override fun stop() {
        // The store is stopped in onCleared
    }

    final override fun process(intent: MviIntent) {
        store.process(intent)
    }

    final override fun onCleared() {
        store.stop()
    }
}
