/*
 * Builds and connects the parts of an MVI screen: the Android view, the MviCycle between view and
 * store, its lifecycle observer and facade, and the error handling around them. Errors follow two
 * paths. Errors from extra intent sources go to a (name, Throwable) handler, for example one built
 * by createViewErrorHandler, which posts a ViewEvent to the Courier. Fatal errors in the view or
 * view model post a FatalExceptionEvent and then run a dialog action. Each builder takes the
 * previous one's result: createView, then createMviCycle, then createAndroidMviCycle, then
 * createMviRunner.
 */
package app.di4

import app.analytics3.BreadCrumbCategory
import app.analytics3.BreadCrumber
import courier.Courier
import errorevents.FatalExceptionEvent
import errorevents.NonFatalExceptionEvent
import app.events4.EventPublisher
import app.events4.LifecycleEventSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logging
import app.mvi.AndroidMviCycleFacade
import app.mvi.EffectHandler
import app.mvi.MviCycle
import app.mvi.MviCycleLifecycleObserver
import app.mvi.MviCycleOptions
import app.mvi.MviIntent
import app.mvi.MviStore
import app.mvi.MviView
import app.mvi.MviViewModel
import app.mvi.PostInitAction
import app.mvi.ViewModelUnhandledExceptionEvent
import rxextensions.catchIn
import uihelpers.DialogHelper
import au.AndroidMviView as AndroidView
import views.BasePresenter
import au.ComposeMviView as PresenterView
import views.Sheet
import views.ViewEvent
import views.ViewSheet

abstract class MviModule {

    /**
     * Wraps every extra intent source with catchIn, so its errors reach exceptionHandler tagged
     * with the view's class name. An empty set gives an empty list.
     */
    fun createAdditionalIntents(
        additionalIntentSources: Set<@JvmSuppressWildcards Observable<MviIntent>>,
        view: MviView,
        exceptionHandler: (String, Throwable) -> Unit
    ): List<Observable<MviIntent>> {
        return additionalIntentSources.map {
            it.catchIn { e ->
                invokeViewErrorHandler(exceptionHandler, view, e)
            }
        }
    }

    /**
     * The first handler argument is the view's runtime class name, not its declared type, for
     * example the concrete AndroidMviView subclass.
     */
    private fun invokeViewErrorHandler(exceptionHandler: (String, Throwable) -> Unit, view: MviView, throwable: Throwable) {
        exceptionHandler(
            view::class.java.name,
            throwable
        )
    }

    /**
     * Returns a deferred action. The dialog only appears when the returned function is invoked,
     * for example by the fatal handlers below.
     */
    fun createDialogAction(dialogHelper: DialogHelper, courier: Courier): () -> Unit {
        return {
            showUnhandledExceptionDialog(dialogHelper, courier)
        }
    }

    /**
     * Any Exception thrown while showing the dialog is caught and posted as a
     * NonFatalExceptionEvent, so the error-reporting path that invoked the dialog does not itself
     * throw an Exception.
     */
    private fun showUnhandledExceptionDialog(dialogHelper: DialogHelper, courier: Courier) {
        try {
            dialogHelper.showUnhandledExceptionDialog()
        } catch (e: Exception) {
            courier.post(
                NonFatalExceptionEvent(
                    "Failed to show unhandled exception dialog.",
                    e
                )
            )
        }
    }

    /**
     * Returns a new EventPublisher on every call.
     */
    fun createBreadcrumbs(): EventPublisher {
        return EventPublisher()
    }

    /**
     * The returned handler has the (name, Throwable) shape expected by createAdditionalIntents,
     * and it reports the pair as a ViewEvent.
     */
    fun createViewErrorHandler(courier: Courier): (String, Throwable) -> Unit {
        return { viewName: String, t: Throwable -> reportViewError(courier, viewName, t) }
    }

    private fun reportViewError(courier: Courier, viewName: String, t: Throwable) {
        courier.post(
            ViewEvent(
                viewName,
                t
            )
        )
    }

    /**
     * Returns the same view model typed as MviStore, which is the type that createMviCycle and
     * createViewModelExceptionHandler take.
     */
    fun toMviViewModel(viewModel: MviViewModel): MviStore {
        return viewModel
    }

    /**
     * Has the same shape as createViewErrorHandler but posts a ViewModelUnhandledExceptionEvent,
     * so the two error kinds can be told apart downstream.
     */
    fun createViewModelErrorHandler(courier: Courier): (String, Throwable) -> Unit {
        return { viewModelName: String, t: Throwable ->
            reportViewModelError(
                courier,
                viewModelName,
                t
            )
        }
    }

    private fun reportViewModelError(courier: Courier, viewModelName: String, t: Throwable) {
        courier.post(
            ViewModelUnhandledExceptionEvent(
                viewModelName,
                t
            )
        )
    }

    /**
     * The handlers are passed positionally, with the view handler ahead of the view-model handler,
     * which is the reverse of this method's parameter order. Both handlers are (Throwable) ->
     * Unit, so the compiler would not catch a swap.
     */
    fun createAndroidMviCycle(
        mviCycle: MviCycle,
        viewModelExceptionHandler: (Throwable) -> Unit,
        viewExceptionHandler: (Throwable) -> Unit,
        additionalIntentSources: List<Observable<MviIntent>>
    ): MviCycleLifecycleObserver {
        return MviCycleLifecycleObserver(
            mviCycle,
            viewExceptionHandler,
            viewModelExceptionHandler,
            additionalIntentSources
        )
    }

    /**
     * Takes the observer built by createAndroidMviCycle and bundles it with the Android view, view
     * model, lifecycle event source and courier into one facade.
     */
    fun createMviRunner(
        view: AndroidView,
        viewModel: MviViewModel,
        androidMviCycle: MviCycleLifecycleObserver,
        lifecycleEventRelay: LifecycleEventSource,
        courier: Courier
    ): AndroidMviCycleFacade {
        return AndroidMviCycleFacade(
            view,
            viewModel,
            androidMviCycle,
            lifecycleEventRelay,
            courier
        )
    }

    /**
     * The lambda passed to MviCycle receives a view-state string and logs it as an MVI breadcrumb
     * keyed to the view model, so every string the cycle hands to it ends up in the breadcrumbs.
     */
    fun createMviCycle(
        view: MviView,
        viewModel: MviStore,
        customizationOptions: MviCycleOptions,
        router: EffectHandler,
        breadCrumber: BreadCrumber
    ): MviCycle {
        return MviCycle(
            view,
            viewModel,
            router,
            { viewState: String ->
                logBreadcrumb(breadCrumber, viewModel, viewState)
            },
            customizationOptions
        )
    }

    private fun logBreadcrumb(breadCrumber: BreadCrumber, viewModel: MviStore, viewState: String) {
        breadCrumber.log(
            viewModel,
            BreadCrumbCategory.MVI,
            viewState
        )
    }

    /**
     * Returns a handler that logs the error, posts a FatalExceptionEvent naming the view's class,
     * and then runs the dialog action.
     */
    fun createViewExceptionHandler(
        view: MviView,
        courier: Courier,
        dialogFunction: () -> Unit
    ): (Throwable) -> Unit {
        return {
            reportFatalViewError(view, courier, dialogFunction, it)
        }
    }

    private fun reportFatalViewError(
        view: MviView,
        courier: Courier,
        dialogFunction: () -> Unit,
        t: Throwable
    ) {
        // The order matters: the event is logged and posted before the dialog action runs, so a
        // failing dialog cannot stop the report from going out.
        Logging.logger()
            .logException(t, String.format("Fatal exception in %s", view::class.java.name))
        courier.post(
            FatalExceptionEvent(
                String.format("Fatal exception in %s", view::class.java.name),
                t
            )
        )
        dialogFunction()
    }

    /**
     * Works like the view handler but skips the local log call, so only the courier event is
     * posted and then the dialog action runs.
     */
    fun createViewModelExceptionHandler(
        viewModel: MviStore,
        courier: Courier,
        dialogFunction: () -> Unit
    ): (Throwable) -> Unit {
        return { t: Throwable ->
            reportFatalViewModelError(
                courier,
                viewModel,
                dialogFunction,
                t
            )
        }
    }

    private fun reportFatalViewModelError(
        courier: Courier,
        viewModel: MviStore,
        dialogFunction: () -> Unit,
        t: Throwable
    ) {
        courier.post(
            FatalExceptionEvent(
                String.format(
                    "Fatal exception in %s",
                    viewModel::class.java.name
                ), t
            )
        )
        dialogFunction()
    }

    /**
     * These return empty defaults for callers that have no extra intent sources or disposables.
     */
    fun emptyIntentSources(): Set<Observable<MviIntent>> {
        return emptySet()
    }

    fun emptyDisposables(): Set<Disposable> {
        return emptySet()
    }

    /**
     * Each call creates a new source, so parts that must see the same lifecycle events have to
     * share one instance.
     */
    fun createLifecycleEventRelay(): LifecycleEventSource {
        return LifecycleEventSource()
    }

    /**
     * Folds the set into one PostInitAction that, when invoked, runs the actions in the set's
     * iteration order. An empty set gives an action that does nothing, and an exception from one
     * action stops the remaining ones.
     */
    fun createActionRunner(actions: Set<@JvmSuppressWildcards PostInitAction>): PostInitAction {
        return PostInitAction {
            runActions(actions)
        }
    }

    private fun runActions(actions: Set<PostInitAction>) {
        actions.forEach { it.invoke() }
    }

    /**
     * Returns the same object typed as MviView, which is the type createMviCycle takes.
     */
    fun asViewInterface(view: AndroidView): MviView {
        return view
    }

    // Sheets are already views; presenters get wrapped into one.
    fun createView(view: Sheet): AndroidView {
        // The when has no else branch, so it compiles only while ViewSheet and BasePresenter cover
        // every kind of Sheet. Adding a new kind requires a new branch here.
        return when (view) {
            is ViewSheet -> view as AndroidView
            is BasePresenter -> PresenterView(view)
        }
    }
}
